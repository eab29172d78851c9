/*
 * Groups one contact name with its list of phone strings; the list reference is stored as given,
 * not copied.
 */
package com.renbebex.csgs.data.bean;

import java.util.List;

public class ContactPhones {
    
    public ContactPhones() {
    }
    
    public ContactPhones(String contactName, List<String> phones) {
        this.contactName = contactName;
        this.phones = phones;
    }
    
    public String contactName;
    public List<String> phones;
}
