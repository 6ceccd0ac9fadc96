/*
 * Checks that the resources Robolectric loads carry the same ids as the fields of R. Each R field
 * that resolves by name through Resources.getIdentifier must have that exact int. The number of
 * resolved fields must equal the number of "<public " entries in public.xml.
 */
package com.do1.yuezu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources packaged by aapt carry the ids of the committed R.java. */
@RunWith(RobolectricTestRunner.class)
public class PackagedResourcesTest {

	@Test
	public void everyPackagedResourceHasItsRJavaId() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int packaged = 0;
		for (Class<?> type : R.class.getClasses()) {
			// R.styleable holds int[] arrays and attribute indices, not resource ids, so it is
			// skipped.
			if (type == R.styleable.class) {
				continue;
			}
			for (Field field : type.getFields()) {
				int id = res.getIdentifier(field.getName(), type.getSimpleName(), "com.do1.yuezu");
				// getIdentifier gives 0 for a name that is not packaged, and such a field is
				// neither checked nor counted.
				if (id != 0) {
					packaged++;
					assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), id);
				}
			}
		}
		String pins = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")), "UTF-8");
		// Splitting on "<public " gives one more piece than there are entries: for example, three
		// entries give four pieces and 3.
		assertEquals("resources pinned in public.xml", pins.split("<public ").length - 1, packaged);
	}

	@Test
	public void startLayoutInflatesFromThePackage() {
		// Inflating the start layout with no parent must return a view.
		View start = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.start, null);
		assertNotNull(start);
	}
}
