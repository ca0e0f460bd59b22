/*
 * Stand-in for the Alibaba Baichuan trade SDK, which is not served here and is a trade and sign-in
 * service that is not rebuilt: only the members that the app calls, so that its code runs.
 */
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {
    public String pid;
    public String unionId;
    public String subPid;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }
}
