/*
 * Checks that openFolder starts an activity only when one can handle the folder intent. With
 * nothing able to view the URI, no activity starts. Once Robolectric's package manager lists an
 * activity for that intent, the started intent has the type resource/folder.
 */
package com.jalvitia.gujaratirecipe.categorylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class CategoryListAdapterTest {

	@Test
	public void openFolderStartsOnlyWhenAnActivityResolves() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// An empty list and a null third argument are enough, since openFolder uses neither.
		CategoryListAdapter adapter = new CategoryListAdapter(activity, new ArrayList<CategoryListItem>(), null);
		adapter.openFolder("file:///sdcard/Download");
		// Nothing is started here, so openFolder checks that the intent resolves before calling
		// startActivity.
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The registered intent must match the adapter's own intent in action, data and type for
		// this resolve entry to apply.
		Intent folder = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file:///sdcard/Download"), "resource/folder");
		ResolveInfo browser = new ResolveInfo();
		// isDefault and a full activityInfo make the shadow package manager treat the entry as a
		// usable match.
		browser.isDefault = true;
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "org.example.files";
		browser.activityInfo.name = "org.example.files.Browse";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(folder, browser);
		adapter.openFolder("file:///sdcard/Download");
		assertEquals("resource/folder", shadowOf(activity).getNextStartedActivity().getType());
	}
}
