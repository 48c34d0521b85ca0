/*
 * Shows and edits the card of the doctor identified by Define.USER_CardId. onCreate fetches the
 * doctor record in the background, and the handler then fills the views and loads the portrait and
 * QR images from their URLs, keeping each one as Base64 PNG text in pic and QRCodePic. Tapping
 * either image sets imageType to 1 (portrait) or 2 (QR) and opens a camera/album chooser. The
 * picked image is saved under external storage; the portrait goes through CroppedPhotoActivity,
 * while the QR image is shown at once. Submit checks phone and speciality, then posts them with
 * both Base64 images, and the server's numeric reply becomes a handler message. Background methods
 * reach the UI only through generalHandler, and each of them ends by sending message 12, which
 * closes the progress dialog.
 */
package com.health.doctor.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.health.doctor.entity.DoctorEntity;
import com.health.doctor.entity.QUserBaseEntity;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.services.GetDoctorService;
import com.health.doctor.services.SetDoctorService;
import com.health.doctor.tool.Common;
import com.health.doctor.tool.Define;
import com.health.doctor.tool.ImageTool;
import com.health.doctor.ui.view.CustomProgressDialog;
import com.health.doctor.utils.CompressImage;
import com.health.doctor.utils.DateUtil;
import com.health.doctor.utils.ImageUtil;
import com.sample.rsa.RSAEncode;

import java.io.ByteArrayOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.ResponseEntity;

@EActivity
public class MyCardActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Set in onCreate. The handler and the background methods reach the activity through it, so it
	 * points to the most recently created instance.
	 */
	public static MyCardActivity instance;
	private ImageView mycard_back;
	private TextView mycard_ks,mycard_id,mycard_zc,mycard_dw;
	private EditText mycard_mobile,mycard_sc;
	private Button mycard_btn;
	private ImageView mycard_photo,mycard_photo_ewm;
	
	@RestService
	GetDoctorService getDoctorService;
	
	@RestService
	SetDoctorService setDoctorService;
	
	private CustomProgressDialog progressDialog = null;
	private DoctorEntity doctorEntity;
	/**
	 * Base64 PNG of the current portrait. It is filled when the remote image loads or a new one is
	 * chosen, and stays null until then; it is sent as is on submit, and QRCodePic works the same
	 * way for the QR image.
	 */
	private String pic = null;
	private String QRCodePic = null;
	/**
	 * REQUESTCODE_TAKE_PHOTO tags the album request and REQUESTCODE_GET_IMAGE tags the camera
	 * request; onActivityResult routes on these values.
	 */
	public static final int REQUESTCODE_TAKE_PHOTO = 10000;
	public static final int REQUESTCODE_GET_IMAGE = 10002;

	
	/**
	 * Read once when the activity is constructed, so the camera check uses this snapshot rather
	 * than the current state.
	 */
	private String environmentState = Environment.getExternalStorageState();// 获取外部存储状态
	private CompressImage compress = new CompressImage();
	
	/** 图片存储根路径 */
	private String boxieImagePath = Environment.getExternalStorageDirectory() + "/boxie/image/";
	/** 相机照片存储路径 */
	private String cameraPhotoPath = boxieImagePath + "CameraPhoto/";
	/** 相冊照片存储路径 */
	private String albumPhotoTempPath = boxieImagePath + "AlbumPhoto/";
	/**
	 * 0 until an image is tapped, then 1 for the portrait or 2 for the QR code. It is read after
	 * the picker returns to choose between cropping and showing the image directly.
	 */
	private int imageType = 0;
	
	private AlertDialog alertdDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycard);
		instance = this;
		progressDialog = new CustomProgressDialog(this, "加载中", R.anim.progress_round);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		findViewById();
		initView();
		// The dialog stays up until the fetch's finally block sends message 12.
		progressDialog.show();
		BackgroundInfo();
	}
	
	private void initView() {
		mycard_back.setOnClickListener(this);
		mycard_btn.setOnClickListener(this);
		mycard_photo.setOnClickListener(this);
		mycard_photo_ewm.setOnClickListener(this);
	}
	
	private void findViewById() {
		mycard_back=(ImageView) findViewById(R.id.mycard_back);
		mycard_ks=(TextView) findViewById(R.id.mycard_ks);
		mycard_id=(TextView) findViewById(R.id.mycard_id);
		mycard_zc=(TextView) findViewById(R.id.mycard_zc);
		mycard_dw=(TextView) findViewById(R.id.mycard_dw);
		mycard_mobile=(EditText) findViewById(R.id.mycard_mobile);
		mycard_sc=(EditText) findViewById(R.id.mycard_sc);
		mycard_btn=(Button) findViewById(R.id.mycard_btn);
		mycard_photo=(ImageView) findViewById(R.id.mycard_photo);
		mycard_photo_ewm=(ImageView) findViewById(R.id.mycard_photo_ewm);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mycard_back:
			instance.finish();
			break;
		case R.id.mycard_photo:
			imageType = 1;
			goToEditPhoto();
			break;
		case R.id.mycard_photo_ewm:
			imageType = 2;
			goToEditPhoto();
			break;
		case R.id.mycard_btn:
			Tj();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Only the length is checked, so an empty field toasts and nothing is sent, while text made
	 * only of spaces passes.
	 */
	private void Tj() {
		String mobile=mycard_mobile.getText().toString();
		String sc=mycard_sc.getText().toString();
		if (mobile.length()==0) {
			Toast.makeText(instance, "请输入联系方式!", 4000).show();
		}else if (sc.length()==0) {
			Toast.makeText(instance, "请输入你的擅长!", 4000).show();
		}else {
			progressDialog.show();
			MyCardBackground(sc,mobile);
		}
	}
	
	/**
	 * Built as a field on the main thread, so handleMessage runs on the UI thread. The codes are
	 * 404 for a failure, 9 for a loaded record, 1, -1 and -2 for server replies, 12 to close the
	 * dialog and 112099 for a cropped image.
	 */
	public Handler generalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 404:
				Toast.makeText(MyCardActivity.instance,"请求超时!", 4000).show();
				break;
			case 9:
				WriteData();
				break;
			case 1:
				// Sends message 10 to CenterActivity's handler before this screen closes.
				CenterActivity.instance.generalHandler.sendEmptyMessage(10);
				Toast.makeText(MyCardActivity.instance,"提交成功!", 4000).show();
				instance.finish();
				break;
			case -1:
				Toast.makeText(MyCardActivity.instance,"提交异常!", 4000).show();
				break;
			case -2:
				Toast.makeText(MyCardActivity.instance,"提交失败!", 4000).show();
				break;
			case 12:
				progressDialog.dismiss();
				break;
			case 112099:
				// 裁剪完成，msg.obj 为裁剪后图片路径
				CroppedPhotoActivity.instance.finish();
				String imgSrcPath = msg.obj.toString();
				// Only portraits are sent to cropping, so imageType is still 1 here and the
				// rounded portrait branch runs.
				changeHeadPhotoByPhotoPath(imgSrcPath);
				break;
			default:
				break;
			}
		}

		// Runs only after message 9, so doctorEntity is non-null and has an id. The id view comes
		// from the "UserName" preference, and the zc view shows the doctor name.
		private void WriteData() {
			SharedPreferences pref = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
			mycard_id.setText(pref.getString("UserName", ""));
			mycard_ks.setText(doctorEntity.getDoctorDepartment());
			mycard_zc.setText(doctorEntity.getDoctorName());
			mycard_dw.setText(doctorEntity.getDoctorUnit());
			mycard_mobile.setText(doctorEntity.getDoctorPhone());
			mycard_sc.setText(doctorEntity.getDoctorDomain());
			
			// ImageTool loads the image asynchronously. The callback rounds it, shows it, and
			// stores it as Base64, so an unchanged portrait is resent on submit. A malformed URL
			// is printed, and pic stays null.
			if (!TextUtils.isEmpty(doctorEntity.getUserPicture())) {
				try {
					ImageTool.onLoadImage(new URL(doctorEntity.getUserPicture()), new ImageTool.OnLoadImageListener() {
						@Override
						public void OnLoadImage(Bitmap bitmap, String bitmapPath) {
							if (bitmap != null) {
								Bitmap bitmap1 = ImageUtil.toRoundBitmap(bitmap);
								mycard_photo.setImageBitmap(bitmap1);
								pic = Bitmap2Bytes(bitmap1);
							}
						}
					});
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
			
			// The QR image is shown and stored without rounding.
			if (!TextUtils.isEmpty(doctorEntity.getUserQRCodePic())) {
				try {
					ImageTool.onLoadImage(new URL(doctorEntity.getUserQRCodePic()), new ImageTool.OnLoadImageListener() {
						@Override
						public void OnLoadImage(Bitmap bitmap, String bitmapPath) {
							if (bitmap != null) {
								mycard_photo_ewm.setImageBitmap(bitmap);
								QRCodePic = Bitmap2Bytes(bitmap);
							}
						}
					});
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	
	@Background
	void MyCardBackground(String zc,String mobile){
		try {
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
			// This local shadows the field, so the record fetched on start is left untouched.
			DoctorEntity doctorEntity = new DoctorEntity();
			doctorEntity.setDoctorId(Define.USER_CardId);
			doctorEntity.setDoctorDomain(zc);
			doctorEntity.setDoctorPhone(mobile);
			doctorEntity.setUserQRCodePic(QRCodePic);
			doctorEntity.setUserPicture(pic);
			doctorEntity.setTenantId(Define.TenantId);
			
			setDoctorService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			ResponseEntity<String> responseEntiy = setDoctorService.getSetDoctor(URLDecoder.decode(Common.toURLEncoded(gson.toJson(doctorEntity)), "UTF-8"));
			if (responseEntiy == null) {
				return;
			}
			String body = responseEntiy.getBody();
			int code = Integer.parseInt(body);
			instance.generalHandler.sendEmptyMessage(code);
		} catch (Exception e) {
			instance.generalHandler.sendEmptyMessage(404);
		} finally {
			// Sent after any result message, so the dialog closes on success, failure and a null
			// response alike.
			generalHandler.sendEmptyMessage(12);
		}
	}
	
	@Background
	void BackgroundInfo(){
		try {
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
			
			QUserBaseEntity getData = new QUserBaseEntity();
			getData.setTenantId(Define.TenantId);
			getData.setCardId(Define.USER_CardId);
			
			getDoctorService.setRootUrl(InnerContacts.REST_SERVICE_PATH);
			ResponseEntity<String> responseEntiy = getDoctorService.getDoctorEntity(RSAEncode.encryptRSA(URLDecoder.decode(Common.toURLEncoded(gson.toJson(getData)), "UTF-8")));
			if (responseEntiy == null) {
				return;
			}
			// Assigned on the background thread and read on the UI thread, only after message 9 is
			// posted.
			doctorEntity=gson.fromJson(RSAEncode.decodeRSA(responseEntiy.getBody()), DoctorEntity.class);
			if (doctorEntity.getDoctorId() != null){
				generalHandler.sendEmptyMessage(9);
			}
		} catch (Exception e) {
			generalHandler.sendEmptyMessage(404);
		} finally {
			generalHandler.sendEmptyMessage(12);
		}
	}

	/**
	 * 回收位图资源
	 * 
	 * @param bitmap
	 */
	private void clearBitmap(Bitmap bitmap) {
		// After this call the bitmap must not be drawn or reused.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();// 回收图片所占的内存
		}
		System.gc();
	}

	protected void goToEditPhoto() {
		selectPhoto();
	}

	/** 更换图片，从拍照和相册中选取 */
	private void selectPhoto() {
		// The dialog is built once and reused. The isShowing check stops repeated taps from
		// showing it twice; item 0 is the camera and item 1 is the album.
		if (alertdDialog == null) {
			 alertdDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
					.setTitle("更换图片")
					.setItems(new String[]{"相机", "相册"}, new DialogInterface.OnClickListener() {
					
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == 0) {
								/* 去拍照 */
								getPhotoByCameraZoom();
							}else {
								getPhotoFromAlbum();
							}
						}
					})
					.create();
		}
		if (!alertdDialog.isShowing()) {
			alertdDialog.show();
		}
	}
	
	

	/** 从相机选择图片 裁减 */
	protected void getPhotoByCameraZoom() {
		// The camera path needs mounted external storage because its result is saved under
		// boxieImagePath.
		if (environmentState.equals(Environment.MEDIA_MOUNTED)) {
			Intent intentCameraZoom = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intentCameraZoom, REQUESTCODE_GET_IMAGE);
		} 
		else {
			
			Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
		}
	}
	

	/** 从相册选择图片 */
	protected void getPhotoFromAlbum() {
		Intent intentAlbum = new Intent(Intent.ACTION_GET_CONTENT);
		intentAlbum.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*");
		
		startActivityForResult(intentAlbum, REQUESTCODE_TAKE_PHOTO);
	}
	

	/** 选择图片的后处理 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are dropped; any other result code is handled.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case REQUESTCODE_TAKE_PHOTO:
				getPhotoFromAlbumBack(data);
				break;
			case REQUESTCODE_GET_IMAGE:
				getPhotoByCameraZoomBack(data);
				break;
			default:
			}
		}
	}

	/** 相机拍照结果处理 */
	protected void getPhotoByCameraZoomBack(Intent dataIntent) {
		// With no URI, the small bitmap in the "data" extra is compressed and saved under
		// cameraPhotoPath. With a URI, the MediaStore file path is looked up, downsampled, and
		// saved under albumPhotoTempPath. Both branches then route on imageType.
		Uri imgUri = dataIntent.getData();
		
		if (imgUri == null) {
			Bundle bundle = dataIntent.getExtras();
			if (bundle != null) {
				Bitmap bitmap = (Bitmap) bundle.getParcelable("data");
				
				Bitmap newbp = compress.comp(bitmap);
				String imagePath = ImageUtil.saveBitmap(newbp, getPhotoFileName(), cameraPhotoPath);
				
				// Both bitmaps are recycled here because only the saved file path is used from now
				// on.
				clearBitmap(newbp);
				clearBitmap(bitmap);
				
				if (imageType == 1) {
					goToCropped(imagePath);
				} else if (imageType == 2) {
					UploadImage(imagePath);
				}
				
			} else {
				Toast.makeText(getApplicationContext(), "err****"
						+ "imgUri=" + imgUri, Toast.LENGTH_LONG).show();
			}
		} else {
			String path = getPath(imgUri);
			Bitmap bitmapxx = lessenUriImage(path);
			String picPath = ImageUtil.saveBitmap(bitmapxx, getPhotoFileName(), albumPhotoTempPath);	
			
			clearBitmap(bitmapxx);
			
			if (imageType == 1) {
				goToCropped(picPath);
			} else if (imageType == 2) {
				UploadImage(picPath);
			}
		}

	}

	/** 相册选取图片结果处理 */
	protected void getPhotoFromAlbumBack(Intent dataIntent) {
		// Mirrors the camera handler, but a URI is resolved by ImageUtil.getImageAbsolutePath and
		// compressed by compress.getimage. Both branches save under cameraPhotoPath.
		Uri imgUri2 = dataIntent.getData();
		if (imgUri2 == null) {
			Bundle bundle = dataIntent.getExtras();
			if (bundle != null) {
				Bitmap bitmap = (Bitmap) bundle.get("data");

				Bitmap newbp = compress.comp(bitmap);
				String imagePath2 = ImageUtil.saveBitmap(newbp, getPhotoFileName(), cameraPhotoPath);
				
				clearBitmap(newbp);
				clearBitmap(bitmap);
				
				if (imageType == 1) {
					goToCropped(imagePath2);
				} else if (imageType == 2) {
					UploadImage(imagePath2);
				}
				
			} else {
				Toast.makeText(getApplicationContext(), "err****", Toast.LENGTH_LONG).show();
			}
		} else {
			String imagePath2 = ImageUtil.getImageAbsolutePath(instance, imgUri2);

			Bitmap bitmap = compress.getimage(imagePath2);
			String picPath = ImageUtil.saveBitmap(bitmap, getPhotoFileName(), cameraPhotoPath);
			
			clearBitmap(bitmap);
			
			if (imageType == 1) {
				goToCropped(picPath);
			} else if (imageType == 2) {
				UploadImage(picPath);
			}
		}

	}

	/**
	 * 以系统型时间命名文件名称
	 */
	private String getPhotoFileName() {
		return DateUtil.getDateTimeStr4FileName("IMG", "png");
	}

	/** 裁减图片 */
	private void goToCropped(String imagePath) {
		// The crop screen gets the path as "imagePath", and the handler's 112099 case applies the
		// cropped result.
		Intent intent = new Intent(instance, CroppedPhotoActivity.class);
		intent.putExtra("imagePath", imagePath);
		instance.startActivity(intent);
	}

	@SuppressWarnings("deprecation")
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		// managedQuery ties the cursor to this activity's lifecycle. The path is read from the
		// DATA column of the first row, and getColumnIndexOrThrow throws if that column is
		// missing.
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * 压缩图片
	 * 
	 * @param path
	 * @return
	 */
	public static final Bitmap lessenUriImage(String path) {
		
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first decode reads only the size. The second decodes with inSampleSize set to
		// height/320, with a minimum of 1. For example, a height of 1280 gives 4 and a height of
		// 300 gives 0, which is raised to 1.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		opts.inJustDecodeBounds = false;
		int be = (int) (opts.outHeight / (float) 320);
		if (be <= 0){
			be = 1;
		}
		opts.inSampleSize = be;
		Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		System.out.println(w + " " + h);
		return bitmap;
	}
	
	/**
	 * 通过图片文件更换头像
	 * @param photoPath - 图片文件路径
	 */
	protected void changeHeadPhotoByPhotoPath(String photoPath) {
		Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
		if (imageType == 1) {
			// The corner radius is half the height, so a 200-pixel-tall image gets a radius of
			// 100, which makes a round portrait. The result also replaces pic for the next submit.
			bitmap = ImageUtil.getRoundedCornerBitmap(bitmap, bitmap.getHeight()/2);
			mycard_photo.setImageBitmap(bitmap);
			pic=Bitmap2Bytes(bitmap);
		} else if (imageType == 2) {
			mycard_photo_ewm.setImageBitmap(bitmap);
			QRCodePic = Bitmap2Bytes(bitmap);
		}
		
		
	}


	/**
	 * 显示所选图片
	 * @param picPath - 图片文件路径
	 */
	public void UploadImage(String picPath) {
		
		// A null or empty path only toasts, and both images stay as they were.
		if (picPath != null && picPath.length() > 0) {
			changeHeadPhotoByPhotoPath(picPath);
		} else {
			Toast.makeText(instance, "图片为空", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/// <summary>
	/// 将bitmap转为Base64字符串
	/// </summary>
	public String Bitmap2Bytes(Bitmap bm) {
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    // PNG is lossless, so Android ignores the quality value of 50. Base64.DEFAULT also inserts
	    // line breaks into the text.
	    bm.compress(Bitmap.CompressFormat.PNG, 50, baos);
	    byte[] bytes=baos.toByteArray();
		String Base64Str = Base64.encodeToString(bytes,Base64.DEFAULT);
		return Base64Str;
	}
	
	/// <summary>
	/// 将Base64数据解码为bitmap
	/// </summary>
	public Bitmap Bytes2Bimap(byte[] b) {
		// The input is Base64 text as bytes. If it decodes to zero bytes, the method returns null
		// without trying to build a bitmap.
		byte[] bs = Base64.decode(b,Base64.DEFAULT);
		if (bs.length != 0) {
			return BitmapFactory.decodeByteArray(bs, 0, bs.length);
		}
		return null;
	}
}
