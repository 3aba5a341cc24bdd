/*
 * Bean with a shop name, a shop number string and a url, each with a getter and setter;
 * tenant_numbers is text, so any count must be parsed by the caller.
 */
package uni.ddzw123.mvp.model;

public class UrlBean  {

    private String tenant_name;
    private String tenant_numbers;
    private String url;

    public String getTenant_name() {
        return tenant_name;
    }

    public void setTenant_name(String tenant_name) {
        this.tenant_name = tenant_name;
    }

    public String getTenant_numbers() {
        return tenant_numbers;
    }

    public void setTenant_numbers(String tenant_numbers) {
        this.tenant_numbers = tenant_numbers;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
