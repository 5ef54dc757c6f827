/*
 * Runs one script call per event, queued to the engine's GL thread instead of the caller's thread.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Sends events to the game's scripts: TopOn.jsFunctionName is called with the event on the
 * engine's GL thread.
 */
public class Jsni {

    public static void java2JsEvent(final String event) {
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // As the tests show, the event playADSuccess becomes the script
                // cc.PlatformTools.java2JsEvent("playADSuccess").
                Cocos2dxJavascriptJavaBridge.evalString(TopOn.jsFunctionName + "(\"" + event + "\")");
            }
        });
    }
}
