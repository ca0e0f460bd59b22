// Stand-in for the JiaoZi video player (cn.jzvd): remembers the player that is playing.
package cn.jzvd;

public class JZVideoPlayerManager {

    private static JZVideoPlayer sCurrentJzvd;

    public static JZVideoPlayer getCurrentJzvd() {
        return sCurrentJzvd;
    }

    public static void setCurrentJzvd(JZVideoPlayer jzvd) {
        sCurrentJzvd = jzvd;
    }
}
