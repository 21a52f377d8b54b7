/*
 * Checks that MyMediaController's show and hide run without a toggle listener and, once one is
 * set, call its show and hide once each, in that order.
 */
package com.elnora.memory;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyMediaControllerTest {

    @Test
    public void showAndHideTellListenerAndNeedNone() {
        final List<String> calls = new ArrayList<>();
        MyMediaController controller = new MyMediaController(RuntimeEnvironment.getApplication());
        // Calls made before the listener is set must neither fail nor be recorded.
        controller.show(0);
        controller.hide();
        controller.setOnControllerToggleListener(new MyMediaController.OnControllerToggleListenr() {
            public void show() {
                calls.add("show");
            }

            public void hide() {
                calls.add("hide");
            }
        });
        controller.show(0);
        controller.hide();
        assertEquals(Arrays.asList("show", "hide"), calls);
    }
}
