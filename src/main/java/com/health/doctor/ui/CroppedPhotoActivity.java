/*
 * Shows the picture from the path in "imagePath" and lets the user rotate it any number of times
 * before cropping. Each rotation replaces bitmap, so the crop always works on the latest rotated
 * picture. The static instance is set in onCreate so that MyCardActivity can reach and close this
 * screen once it has the saved file.
 */
package com.health.doctor.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.dorrizo.doctor.R;
import com.health.doctor.utils.DateUtil;
import com.health.doctor.utils.ImageUtil;

/**
 * Crops the picture in the extra "imagePath" to its centred square, saves it and hands the path to
 * MyCardActivity (message 112099), which closes this screen.
 */
public class CroppedPhotoActivity extends BaseActivity implements View.OnClickListener {

	public static CroppedPhotoActivity instance;
	private ImageView src_pic;
	/**
	 * This is the current picture; both rotation and cropping read it and replace it.
	 */
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cropped_photo);
		instance = this;
		src_pic = (ImageView) findViewById(R.id.src_pic);
		findViewById(R.id.rotationImgButton).setOnClickListener(this);
		findViewById(R.id.croppedImgButton).setOnClickListener(this);
		bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("imagePath"));
		src_pic.setImageBitmap(bitmap);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rotationImgButton:
			Matrix matrix = new Matrix();
			// Each tap turns the picture by a further 90 degrees, and the result is filtered
			// because filter is true.
			matrix.postRotate(90);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			src_pic.setImageBitmap(bitmap);
			break;
		case R.id.croppedImgButton:
			// Take the shorter side and centre the square on the longer one. For example, 400x300
			// gives size 300 and a start at (50, 0), so the saved image is the middle 300x300.
			int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
			Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
			// The file goes under the app's private files directory, in "image", with a name built
			// from the current date and time; the returned path is sent on.
			String path = ImageUtil.saveBitmap(square, DateUtil.getDateTimeStr4FileName("IMG", "png"), getFilesDir() + "/image");
			// The path travels as the message object, and the message runs on MyCardActivity's
			// handler thread.
			Message msg = MyCardActivity.instance.generalHandler.obtainMessage(112099, path);
			msg.sendToTarget();
			break;
		}
	}
}
