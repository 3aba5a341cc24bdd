/*
 * Response wrapper holding the list of saved user addresses under the key data.
 */
package uni.ddzw123.mvp.model;

import java.util.List;

public class AddressListResp {
    public List<UserAddress> data;
}
