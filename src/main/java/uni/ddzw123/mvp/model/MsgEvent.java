package uni.ddzw123.mvp.model;

/**
 * EventBus message. type 1 carries the login state (true signed in, false signed out).
 */
public class MsgEvent<T> {

    public int type;
    public T data;

    public MsgEvent(int type, T data) {
        this.type = type;
        this.data = data;
    }
}
