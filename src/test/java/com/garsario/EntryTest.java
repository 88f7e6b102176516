/*
 * Starts the Entry activity under Robolectric, checks that its about button is visible and reads
 * "About", clicks it, and then checks the broadcasts the application recorded: exactly one intent,
 * with the expected action and string extra.
 */
package com.garsario;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.garsario.suckad2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EntryTest {
    @Test
    public void aboutButtonBroadcastsTheTestIntent() {
        Entry entry = Robolectric.buildActivity(Entry.class).setup().get();
        Button about = entry.findViewById(R.id.joyad_about);
        assertEquals(View.VISIBLE, about.getVisibility());
        assertEquals("About", about.getText().toString());

        about.performClick();

        // Robolectric's shadow application records every broadcast sent through it, so this list
        // holds what the click sent.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Exactly one, so a second broadcast sent from setup or from the click would fail the
        // test.
        assertEquals(1, sent.size());
        assertEquals("com.android.test", sent.get(0).getAction());
        assertEquals("broad", sent.get(0).getStringExtra("yaner"));
    }
}
