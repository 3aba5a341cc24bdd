/*
 * Carries the three emergency contact values, which can be set only through the constructor and
 * are read by ConfirmBeanV2.UserDetails.setEmergencyContacts.
 */
package uni.ddzw123.mvp.model;

import java.io.Serializable;

public class ContactsBody implements Serializable {
    private String  emergency_contacts_name;
    private String  emergency_contacts_phone;
    private String  emergency_contacts_relationship;

    /**
     * Leaves all three fields null; once copied into UserDetails, emergencyIsNotComplete reports
     * them as incomplete.
     */
    public ContactsBody() {
    }

    public ContactsBody(String emergency_contacts_name, String emergency_contacts_phone, String emergency_contacts_relationship) {
        this.emergency_contacts_name = emergency_contacts_name;
        this.emergency_contacts_phone = emergency_contacts_phone;
        this.emergency_contacts_relationship = emergency_contacts_relationship;
    }

    public String getEmergency_contacts_name() {
        return emergency_contacts_name;
    }


    public String getEmergency_contacts_phone() {
        return emergency_contacts_phone;
    }


    public String getEmergency_contacts_relationship() {
        return emergency_contacts_relationship;
    }

}
