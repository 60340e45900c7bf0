/*
 * Checks that CustomArrayAdapter shows each Item by its toString and that setData replaces the
 * whole list.
 */
package net.oblenex.trimmer.view;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import java.util.Arrays;

import net.oblenex.trimmer.util.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomArrayAdapterTest {

	@Test
	public void setDataShowsEachItemAndNullEmptiesIt() {
		ListView list = new ListView(RuntimeEnvironment.getApplication());
		CustomArrayAdapter adapter = new CustomArrayAdapter(RuntimeEnvironment.getApplication());
		list.setAdapter(adapter);
		adapter.setData(Arrays.asList(new Item("clip.mp4"), new Item("clip(1).mp4")));
		assertEquals(Arrays.asList("clip.mp4", "clip(1).mp4"), Launch.rows(list));
		// null empties the adapter rather than throwing.
		adapter.setData(null);
		assertEquals(0, adapter.getCount());
	}
}
