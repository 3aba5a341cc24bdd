/*
 * One attribute pair of a SKU, such as a size name with its value, carrying both the display texts
 * and their ids. Equality covers all four fields, and the getters turn null texts into empty
 * strings for display.
 */
package uni.ddzw123.bean;

import java.util.Objects;

public class ComposeSkuBean
{
    /**
     * name : 尺寸
     * name_id : 1
     * value : XL
     * value_id : 1
     */
    public String name;
    public int name_id;
    public String value;
    public int value_id;

    public ComposeSkuBean()
    {
    }

    /**
     * Leaves both ids at 0, so this object equals a parsed one only if that one also has ids 0;
     * for example ("尺寸","XL") does not equal ("尺寸","XL",1,1).
     */
    public ComposeSkuBean(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    public ComposeSkuBean(String name, String value, int name_id, int value_id)
    {
        this.name = name;
        this.value = value;
        this.name_id = name_id;
        this.value_id = value_id;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || ComposeSkuBean.class != o.getClass()) return false;
        ComposeSkuBean that = (ComposeSkuBean) o;
        // Ids are compared first, then texts through Objects.equals, so null names or values
        // compare without throwing.
        return name_id == that.name_id && value_id == that.value_id && Objects.equals(name, that.name) && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same four fields that equals compares, so equal beans give equal hash codes.
        return Objects.hash(name, name_id, value, value_id);
    }

    @Override
    public String toString()
    {
        return "{" +
                "name='" + name + '\'' +
                ", name_id=" + name_id +
                ", value='" + value + '\'' +
                ", value_id=" + value_id +
                '}';
    }

    public void setValue_id(int value_id)
    {
        this.value_id = value_id;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public void setName_id(int name_id)
    {
        this.name_id = name_id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getValue_id()
    {
        return value_id;
    }

    public String getValue()
    {
        if (value == null) return "";
        return value;
    }

    public int getName_id()
    {
        return name_id;
    }

    public String getName()
    {
        if (name == null) return "";
        return name;
    }
}
