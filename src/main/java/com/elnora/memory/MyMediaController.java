/*
 * Extends the platform MediaController so one optional listener is told each time the controller
 * bar is shown or hidden, after the base class has acted. The listener is set through
 * setOnControllerToggleListener or the public field; with none set, behaviour matches
 * MediaController.
 */
package com.elnora.memory;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

public class MyMediaController extends MediaController {

    public OnControllerToggleListenr controllerToggleListener;

    public MyMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }

    public MyMediaController(Context context) {
        super(context);
    }

    /**
     * Replaces any earlier listener; null turns notifications off.
     */
    public void setOnControllerToggleListener(OnControllerToggleListenr l) {
        this.controllerToggleListener = l;
    }

    @Override
    public void show(int timeout) {
        super.show(timeout);
        if (controllerToggleListener != null) {
            controllerToggleListener.show();
        }
    }

    @Override
    public void hide() {
        super.hide();
        if (controllerToggleListener != null) {
            controllerToggleListener.hide();
        }
    }

    /**
     * Callbacks fire after the base class has shown or hidden the controller.
     */
    public interface OnControllerToggleListenr {
        public void show();

        public void hide();
    }
}
