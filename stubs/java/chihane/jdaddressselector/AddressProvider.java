// Stand-in for JDAddressSelector's AddressProvider (library not served by any registry reached here):
// supplies the choices of each address level (province, city, area, ...) to an AddressSelector.
package chihane.jdaddressselector;

import java.util.List;

public interface AddressProvider {

    /**
     * Sends the choices that follow the names picked so far (empty = top level) to receiver, on any
     * thread. An empty or null list means the address is complete.
     */
    void provide(List<String> picked, Receiver receiver);

    interface Receiver {
        void send(List<String> choices);
    }
}
