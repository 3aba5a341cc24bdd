/*
 * Public fields only: a point code, a message and a map of extra string values, with no behaviour.
 */
package uni.ddzw123.mvp.model;

import java.util.Map;

/**
 * 埋点上报（带附加数据）
 */
public class BlurPointBean {
    public int point;
    public String message;
    public Map<String, String> point_data;
}
