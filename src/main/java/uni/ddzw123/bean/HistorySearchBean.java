package uni.ddzw123.bean;

import java.util.List;

/**
 * Search history response.
 */
public class HistorySearchBean
{
    /**
     * state : 1
     * data : ["打火机","风管"]
     * msg : 成功
     */
    public int state;
    public String msg;
    /**
     * data is the bare list of past terms, not an object wrapping it.
     */
    public List<String> data;
}
