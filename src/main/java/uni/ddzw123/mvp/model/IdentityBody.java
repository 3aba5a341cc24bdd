/*
 * Holds the ID card photo files and, when filled, the holder's name and number.
 */
package uni.ddzw123.mvp.model;

import java.io.File;
import java.io.Serializable;

public class IdentityBody implements Serializable {
    private File front;
    private File back;
    private String name;
    private String id_number;


    /**
     * name and id_number have no setter, so after either constructor they stay null.
     */
    public IdentityBody(){}

    public IdentityBody(File front, File back) {
        this.front = front;
        this.back = back;
    }

    public File getFront() {
        return front;
    }

    public File getBack() {
        return back;
    }

    public String getName() {
        return name;
    }

    public String getId_number() {
        return id_number;
    }
}
