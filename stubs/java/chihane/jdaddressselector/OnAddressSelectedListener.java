// Stand-in for JDAddressSelector's OnAddressSelectedListener (library not served by any registry
// reached here): told the full address once the last level has been picked.
package chihane.jdaddressselector;

import java.util.List;

public interface OnAddressSelectedListener {

    /** address holds one picked name per level, top level first. */
    void onAddressSelected(List<String> address);
}
