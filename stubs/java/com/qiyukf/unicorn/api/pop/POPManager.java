// Stand-in for the Qiyu customer-service SDK (closed, not runnable here): the session list, which
// holds one session once a message has arrived (see Unicorn.setUnreadCount).
package com.qiyukf.unicorn.api.pop;

import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;
import java.util.List;

public class POPManager {

    public static List<Session> getSessionList() {
        List<Session> list = new ArrayList<>();
        long time = Unicorn.lastMessageTime();
        if (time != 0) {
            list.add(new Session(time));
        }
        return list;
    }
}
