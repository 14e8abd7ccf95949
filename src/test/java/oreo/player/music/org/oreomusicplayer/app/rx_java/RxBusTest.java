/*
 * Checks the RxBus behaviour these tests rely on: subscribers register by channel number and owner
 * object, receive only their channel's publishes, and stop after unregister by owner.
 */
package oreo.player.music.org.oreomusicplayer.app.rx_java;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    @Test
    public void deliversToSubscriberUntilUnregistered() {
        Object owner = new Object();
        List<Object> received = new ArrayList<>();
        RxBus.subscribe(10, owner, received::add);

        RxBus.publish(10, "first");
        // Channel 11 has no subscriber here, so this value must not reach the list; only "first"
        // should arrive.
        RxBus.publish(11, "other channel");
        RxBus.unregister(owner);
        RxBus.publish(10, "after unregister");

        assertEquals(1, received.size());
        assertEquals("first", received.get(0));
    }

    @Test
    public void subscribingAgainOnResumeReplacesTheOwnersSubscription() {
        Object owner = new Object();
        List<Object> received = new ArrayList<>();
        RxBus.subscribe(14, owner, received::add);
        // The same owner subscribing twice to one channel must get one delivery per publish, not
        // two; the closing unregister clears the static bus for later tests.
        RxBus.subscribe(14, owner, received::add);

        RxBus.publish(14, "song");

        assertEquals(1, received.size());
        RxBus.unregister(owner);
    }
}
