/*
 * One assurance option for goods, with its fee kept as text, plus two int fields, is_select and
 * choose, that the sample payload does not include.
 */
package uni.ddzw123.bean;

public class AssureBean
{
    /**
     * assure_id : 1
     * assure_name : 基础套餐
     * assure_desc : 保障说明
     * assure_fee : 10
     */
    public int assure_id;
    public String assure_name;
    public String assure_desc;
    public String assure_fee;
    public int is_select = 0;
    public int choose;
}
