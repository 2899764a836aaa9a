// Stand-in for AgentWeb's full-screen video controller (com.just.agentweb); it takes back presses while a video is full screen.
package webcore;

public class VideoPageHolder implements WebUiController, BackPressHandler {
    public boolean fullScreen;

    @Override
    public boolean onBackPressed() {
        if (fullScreen) {
            fullScreen = false;
            return true;
        }
        return false;
    }
}
