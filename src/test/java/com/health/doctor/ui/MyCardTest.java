/*
 * Exercises the doctor's card screen against the stub server that the base class provides. It
 * checks the fields loaded for the signed-in doctor, then submits edits and confirms them by
 * reopening the card. It also checks the three refusal toasts, and walks the head-photo flow from
 * the picker result, through the cropping screen, back to the card's image. openCard is the entry
 * point every test uses, and changePhoto runs one whole photo change and returns the side of the
 * square result.
 */
package com.health.doctor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorrizo.doctor.R;
import com.health.doctor.tool.Define;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 我的名片: the doctor's card, saving it and changing the head photo. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCardTest extends StubServerTest {

	/**
	 * Builds a fresh card and waits until mycard_zc has text, which the tests take as the sign
	 * that the server's answer has been applied; reading fields any earlier would see blanks.
	 */
	MyCardActivity_ openCard() throws Exception {
		MyCardActivity_ card = Robolectric.setupActivity(MyCardActivity_.class);
		waitFor(() -> !text(card, R.id.mycard_zc).isEmpty());
		return card;
	}

	@Test
	public void cardShowsTheDoctorAndSavesTheEdits() throws Exception {
		signedIn();
		Robolectric.setupActivity(CenterActivity_.class);
		MyCardActivity_ card = openCard();
		assertEquals("doctor01", text(card, R.id.mycard_id));
		assertEquals("心内科", text(card, R.id.mycard_ks));
		assertEquals("示范医院", text(card, R.id.mycard_dw));
		assertEquals("13800000001", text(card, R.id.mycard_mobile));
		assertEquals("高血压、冠心病", text(card, R.id.mycard_sc));

		((EditText) card.findViewById(R.id.mycard_mobile)).setText("13911112222");
		((EditText) card.findViewById(R.id.mycard_sc)).setText("心律失常");
		// The save is seen only through the toast and the card finishing itself, so both are
		// waited on or asserted before reopening.
		card.findViewById(R.id.mycard_btn).performClick();
		waitFor(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(card.isFinishing());

		// A new card loads from the server again, so seeing the edited values here shows the save
		// reached the stub rather than staying in the old views.
		MyCardActivity_ again = openCard();
		assertEquals("13911112222", text(again, R.id.mycard_mobile));
		assertEquals("心律失常", text(again, R.id.mycard_sc));
	}

	@Test
	public void savingForAnUnknownOrMissingDoctorIsRefused() throws Exception {
		signedIn();
		MyCardActivity_ card = openCard();
		// The global card id is what the save sends: an id the stub does not hold gives "提交失败!",
		// while null gives the separate "提交异常!" toast.
		Define.USER_CardId = "D9999";
		card.findViewById(R.id.mycard_btn).performClick();
		waitFor(() -> "提交失败!".equals(ShadowToast.getTextOfLatestToast()));
		Define.USER_CardId = null;
		card.findViewById(R.id.mycard_btn).performClick();
		waitFor(() -> "提交异常!".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) card.findViewById(R.id.mycard_sc)).setText("");
		card.findViewById(R.id.mycard_btn).performClick();
		// An empty 擅长 field is refused before any request, which is why the toast is asserted
		// straight after the click with no waitFor.
		assertEquals("请输入你的擅长!", ShadowToast.getTextOfLatestToast());
	}

	/** Picks a photo by the given menu item (0 camera, 1 album), crops it and returns the head photo's size. */
	int changePhoto(MyCardActivity_ card, int item, Intent result) throws Exception {
		// The photo tap shows a chooser; clickOnItem picks camera (0) or album (1), and idling the
		// main looper lets the click handler run and start the picker.
		card.findViewById(R.id.mycard_photo).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
		Intent pick = shadowOf(card).getNextStartedActivityForResult().intent;
		// Answering the picker with RESULT_OK and the given data is what makes the card start the
		// cropping screen.
		shadowOf(card).receiveResult(pick, Activity.RESULT_OK, result);
		Intent crop = shadowOf(card).getNextStartedActivity();
		// Intents with no component, such as the implicitly started picker, are skipped until the
		// explicit intent for the crop screen appears.
		while (crop.getComponent() == null) { // the picker itself
			crop = shadowOf(card).getNextStartedActivity();
		}
		assertEquals(CroppedPhotoActivity.class.getName(), crop.getComponent().getClassName());
		// Robolectric does not launch started activities, so the cropper is built from the crop
		// intent; pressing its button finishes it and updates the card's image.
		CroppedPhotoActivity cropper = Robolectric.buildActivity(CroppedPhotoActivity.class, crop).setup().get();
		cropper.findViewById(R.id.croppedImgButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cropper.isFinishing());
		Bitmap head = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.mycard_photo)).getDrawable()).getBitmap();
		// The head photo must come out square, with the shorter source side kept: the 120x80 album
		// picture gives 80, and the 60x90 camera bitmap gives 60.
		assertEquals(head.getWidth(), head.getHeight());
		return head.getWidth();
	}

	@Test
	public void headPhotoFromTheAlbumOrCameraIsCroppedSquare() throws Exception {
		signedIn();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MyCardActivity_ card = openCard();
		Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		// The album picture is written as a PNG to the app cache so that it can be handed back as
		// a file Uri, the way an album pick result carries it.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertEquals(80, changePhoto(card, 1, new Intent().setData(Uri.fromFile(file))));

		Intent camera = new Intent();
		// A camera result carries its bitmap in the "data" extra rather than as a Uri.
		camera.putExtra("data", Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888));
		assertEquals(60, changePhoto(card, 0, camera));
	}
}
