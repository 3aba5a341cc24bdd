/*
 * Two permission states, each holding the label the permission screen shows beside it.
 */
package uni.ddzw123.mvp.model;

/**
 * 权限状态，desc 为权限管理页展示的文字
 */
public enum PermissionState {
    GRANTED("已开启"),
    DENIED("去设置");

    private final String desc;

    PermissionState(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
