/*
 * Shows and edits the signed-in member's profile: nickname, sex, birthday, score and head picture.
 * On create it restores the pending capture path and crop Uri, reads the member id, styles the
 * screen by the stored sex, sizes the dialogs, builds the birthday popup and then fetches the
 * member record to fill the views from its first entry. A head picture goes from the chooser
 * dialog to the camera or the gallery, then to the system cropper, then to onActivityResult. That
 * step rotates the image, writes a JPEG to the cache directory and uploads it, and a successful
 * upload fetches the profile again. Sex and birthday changes are sent through LoginController, and
 * the public static mHandler lets code outside this class ask for a reload.
 */
package com.telvavel.main.settingactivities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.controller.LoginController;
import com.telvavel.controller.UploadPersonCenterController;
import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.pojo.Person;
import com.telvavel.utils.SharepreferencesUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.belletia.QLConstant;
import org.belletia.android.widget.RoundImageView;
import org.belletia.utils.QLToastUtils;
import org.belletia.view.image.QLImageUtil;

@SuppressLint({ "HandlerLeak", "ShowToast", "InflateParams", "SimpleDateFormat" })
@TargetApi(Build.VERSION_CODES.KITKAT)
public class PersonDataActivity extends BaseActivity implements OnClickListener {
    // Read once when the class loads; getPath returns it only while external storage reports
    // MEDIA_MOUNTED.
    private static String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    // Fallback root that getPath returns when external storage is not mounted.
    public static final String MOBILE_PATH = Environment.getDataDirectory().getAbsolutePath();

    // Holds the sex chooser view inflated by the latest rl2 click; its own listeners look up the
    // two images in it again to toggle their selected state.
    private View dialogwrite;
    // initData
    private final int INITDATA_SUCCESS = 1;
    private final int INITDATA = 0;
    // Replaced on every getPicPath call by a new timestamped file in the cache directory.
    private File cacheFile;// 目标文件
    // Public and static so code outside this activity can post to it; each initHandler call
    // replaces it, so it points at the handler of the most recently created instance.
    public static Handler mHandler;
    // Nickname from the last successful fetch; stays empty until one succeeds.
    private String userName = "";
    // Media store Uri of the copy handed to the cropper; the cropper writes its output back to it
    // and the crop result is read from it, so it is saved and restored with the instance state.
    private Uri uriCamera;// 相机拍照后图片存放Uri
    // The three request codes must differ so onActivityResult can tell camera, gallery and cropper
    // results apart.
    private final static int CAMERA_WITH_DATA = 0x64;// 相机拍照Code
    private final static int PHOTO_PICKED_WITH_DATA = 0x65;// 相册返回code
    private final static int PHOTO_REQUEST_CUT = 0x6e;// 图片裁剪后的返回code
    // Rotated bitmap that getPicPath saves for upload; while it is null getPicPath writes no file.
    private Bitmap mbitmap;
    private ImageView switchNameImageView;
    // True while the name view shows the nickname; each tap on the eye image flips it.
    private boolean isName = true;
    private TextView jifen;
    // Shared by the picture chooser and the sex chooser; each opening replaces the reference, so
    // dismiss calls close the most recently opened dialog.
    private Dialog dialog; // 对话框
    // Width and height used for both dialogs, set in initDialogParams before any click can open
    // one.
    private WindowManager.LayoutParams profession;
    private RoundImageView im_personpic;
    private PopupWindow birthday_popuwindow;
    private TextView name;
    private TextView name2;
    private TextView sex;
    private TextView birthday;
    // Pending sex text: seeded from the stored sex when the sex dialog opens, changed by setSex
    // and sent when button1 is pressed.
    private String sexn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made translucent so the coloured header can reach the top of the
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.person_data_setting);
        if (savedInstanceState != null) {
            // The system may have closed this screen while the camera or the cropper was open.
            testPath = savedInstanceState.getString("testPath");
            // Both keys match the ones written in onSaveInstanceState.
            uriCamera = savedInstanceState.getParcelable("uriCamera");
        }
        // The member id must be in QLConstant.userID before initData and any upload use it; if
        // reading it throws, the trace is printed and the previous value stays.
        try {
            QLConstant.userID = setmanager.getUserTbMemberInfoId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initView must run before initData because the fetch callback writes into name, name2,
        // sex and im_personpic, which initView looks up.
        initView();
        initHandler();
        // The dialog size is fixed here so every later chooser dialog can use it.
        initDialogParams();
        initData();

    }

    /**
     * 
     * @Title: initHandler
     * @Description: 处理跨线程通信
     * @param
     * @return void
     * @throws
     */
    private void initHandler() {
        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread here, so handleMessage can touch views.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Codes INITDATA_SUCCESS and INITDATA both reload the profile; any other code is
                // ignored.
                if (msg.what == INITDATA_SUCCESS) {
                    initData();
                } else if (msg.what == INITDATA) {
                    initData();
                }
            }
        };
    }

    /**
     * @Title: initData
     * @Description: 初始化数据
     * @param
     * @return void
     * @throws
     */
    private void initData() {
        // The loading view stays visible until the callback runs, and both callback branches hide
        // it.
        findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
        LoginController.showMemberList(PersonDataActivity.this, QLConstant.userID, new Listener<Integer, List<Person>>() {

            @Override
            public void onCallBack(Integer status, List<Person> reply) {
                // Success needs a positive status and a non-empty list; only the first Person in
                // the list is used.
                if (status > 0 && reply != null && reply.size() > 0) {
                    findViewById(R.id.loadingView).setVisibility(View.GONE);
                    userName = reply.get(0).getNick_name();
                    name.setText(userName);
                    name2.setText(userName);
                    // getSex
                    if (SharepreferencesUtils.getInten(PersonDataActivity.this).getLanguage().equals("2")) {
                        if (reply.get(0).getSex().equals(getResources().getString(R.string.settings_male))) {
                            sex.setText(getResources().getString(R.string.sex_to_show_male));
                        } else {
                            sex.setText(getResources().getString(R.string.sex_to_show_female));
                        }
                    } else {
                        // In other languages the server's sex text is shown unchanged.
                        sex.setText(reply.get(0).getSex());
                    }

                    // The head and full picture URLs and the nickname are cached in preferences;
                    // the nickname is read back from the view just set, so it equals userName.
                    SharepreferencesUtils.getInten(PersonDataActivity.this).setHeadPictureUrl(
                            reply.get(0).getHeadPicture_url());
                    SharepreferencesUtils.getInten(PersonDataActivity.this).setFullPictureUrl(
                            reply.get(0).getFullPicture_url());
                    SharepreferencesUtils.getInten(PersonDataActivity.this).setNickName(name.getText().toString());
                    // Picasso loads the head picture into the round image from the full URL that
                    // BaseData builds from the cached path.
                    Picasso.with(PersonDataActivity.this)
                            .load(BaseData.getImageUrl(SharepreferencesUtils.getInten(PersonDataActivity.this)
                                    .getHeadPictureUrl())).into(im_personpic);
                    Log.v("bala",
                            " url is  : "
                                    + BaseData.getImageUrl(SharepreferencesUtils.getInten(PersonDataActivity.this)
                                            .getHeadPictureUrl()));
                    // Both static handlers receive code 8 to refresh their own screens; they must
                    // already exist, since a null one would throw inside this callback.
                    MainActivity.mHandler.sendEmptyMessage(8);
                    PersonSettingActivity.settingHandler.sendEmptyMessage(8);
                } else {
                    findViewById(R.id.loadingView).setVisibility(View.GONE);
                    Toast.makeText(PersonDataActivity.this,
                            getResources().getString(R.string.link_failed_or_serve_offline), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // The stored sex chooses blue or pink artwork; it is compared to the settings_male string, so
    // any other value, empty included, gets the pink set.
    private void initView() {
        if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
            findViewById(R.id.im_personpic).setBackgroundDrawable(getResources().getDrawable(R.drawable.wbluehead));
            findViewById(R.id.above_all).setBackgroundColor(getResources().getColor(R.color.male_blue));
            findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
            findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
            findViewById(R.id.after_pic).setBackgroundColor(getResources().getColor(R.color.male_blue));
            findViewById(R.id.change_tou).setBackground(getResources().getDrawable(R.drawable.editphoto_031));
            findViewById(R.id.change_nick).setBackground(getResources().getDrawable(R.drawable.nickname_031));
            findViewById(R.id.change_sex).setBackground(getResources().getDrawable(R.drawable.sex_031));
            findViewById(R.id.change_birthday).setBackground(
                    getResources().getDrawable(R.drawable.person_data_birthday_icon_bblue));
        } else {
            findViewById(R.id.im_personpic).setBackgroundDrawable(getResources().getDrawable(R.drawable.wpinkhead));
            findViewById(R.id.above_all).setBackgroundColor(getResources().getColor(R.color.famale_pink));
            findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.famale_pink));
            findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu));
            findViewById(R.id.after_pic).setBackgroundColor(getResources().getColor(R.color.famale_pink));
            findViewById(R.id.change_tou).setBackground(getResources().getDrawable(R.drawable.editphoto_03));
            findViewById(R.id.change_nick).setBackground(getResources().getDrawable(R.drawable.nickname_03));
            findViewById(R.id.change_sex).setBackground(getResources().getDrawable(R.drawable.sex_03));
            findViewById(R.id.change_birthday).setBackground(
                    getResources().getDrawable(R.drawable.person_data_birthday_icon_bpink));
        }

        // Language "2" swaps in the English score image.
        if (SharepreferencesUtils.getInten(this).getLanguage().equals("2")) {
            ((ImageView) findViewById(R.id.right_jifen)).setImageDrawable(getResources().getDrawable(
                    R.drawable.score_03_en));
        }
        switchNameImageView = (ImageView) findViewById(R.id.virtual_white_line_image_1);
        switchNameImageView.setOnClickListener(this);
        jifen = (TextView) findViewById(R.id.jifen);
        // The stored total score is copied into QLConstant.zongjifen before being shown.
        QLConstant.zongjifen = setmanager.getTotalScore();
        jifen.setText(QLConstant.zongjifen);
        // 设置积分点击事件
        findViewById(R.id.right_jifen).setOnClickListener(this);
        name2 = (TextView) findViewById(R.id.name_le);
        name = (TextView) findViewById(R.id.name);
        sex = (TextView) findViewById(R.id.sex);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.zhuye).setOnClickListener(this);

        im_personpic = (RoundImageView) findViewById(R.id.im_personpic);
        im_personpic.setOnClickListener(this);
        findViewById(R.id.rl1).setOnClickListener(this);
        findViewById(R.id.rl2).setOnClickListener(this);
        findViewById(R.id.rl_im_personpic).setOnClickListener(this);
        birthday = (TextView) findViewById(R.id.birthday_text);
        // The stored birthday replaces the layout's default text only when it is non-empty.
        if (setmanager.getUserBirthday().length() > 0) {
            ((TextView) findViewById(R.id.birthday_text)).setText(setmanager.getUserBirthday());
        }
        findViewById(R.id.rl3).setOnClickListener(this);
        // A new birthday popup is built each time initView runs, including the rerun after a sex
        // change.
        birthday_popuwindow = initBirthdayPopupWindow(this);
    }

    @Override
    protected void onResume() {
        // Nothing is refreshed on resume; the profile is reloaded only through initData calls and
        // handler messages.
        super.onResume();
    }

    // Absolute path the camera is told to write to; kept in the instance state and deleted after a
    // successful upload.
    private String testPath = "";

    // Builds and shows the picture chooser with take-photo, choose-photo and cancel actions; each
    // call creates a new Dialog and stores it in dialog.
    private void gao() {
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_head, null);
        dialog_view.findViewById(R.id.takePT).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // With EXTRA_OUTPUT set, the camera app writes the full-size image to that
                    // file rather than returning a small bitmap in the result.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The name comes from getPhotoFileName, and the file sits directly in the
                    // storage root from getPath, which has no trailing separator, hence
                    // File.separator.
                    String newimagename = getPhotoFileName();
                    testPath = new StringBuilder(String.valueOf(getPath())).append(File.separator).append(newimagename)
                            .toString();
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(testPath)));
                    startActivityForResult(intent, CAMERA_WITH_DATA);

                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    Toast.makeText(PersonDataActivity.this,
                            getResources().getString(R.string.camera_exception), Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog_view.findViewById(R.id.choosePT).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery returns the chosen image's Uri in the result intent, which the
                // PHOTO_PICKED_WITH_DATA branch reads.
                Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, PHOTO_PICKED_WITH_DATA);
                dialog.dismiss();
            }
        });
        dialog_view.findViewById(R.id.choose_cance).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The chooser uses the dialog style and the size from initDialogParams.
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(dialog_view, profession);
        dialog.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are needed when the result arrives in a recreated instance: the capture file
        // path and the Uri the cropper writes to.
        outState.putString("testPath", testPath);
        outState.putParcelable("uriCamera", uriCamera);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("TELVAVEL", "resultCode is ?????>>>>>>   " + resultCode);
        Log.v("TELVAVEL", "requestCode is ?????>>>>>>   " + requestCode);
        // Cancelled or failed results are ignored, leaving testPath and uriCamera as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case CAMERA_WITH_DATA:
                try {
                    // The captured file is decoded at full size, then rotated by its EXIF
                    // orientation so the cropper sees it upright.
                    Bitmap bitmap = BitmapFactory.decodeFile(testPath.toString(), new BitmapFactory.Options());
                    int degree = QLImageUtil.readPictureDegree(testPath);
                    Log.v("TELVAVEL", "picture degree :" + degree);
                    mbitmap = QLImageUtil.rotaingImageView(degree, bitmap);
                    // The rotated bitmap is inserted into the media store so the cropper gets a
                    // content Uri; a degree of 0 is passed to cutPicture.
                    uriCamera = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), mbitmap, null, null));
                    cutPicture(uriCamera, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    Toast.makeText(this, getResources().getString(R.string.album_exception), Toast.LENGTH_LONG).show();
                }
                break;
            case PHOTO_PICKED_WITH_DATA:// 照片选框返回
                try {
                    // The picked image is loaded and inserted again as a new media entry, so the
                    // cropper, which writes back to the Uri it is given, writes into this copy.
                    Bitmap bitmapImage = MediaStore.Images.Media.getBitmap(getContentResolver(), (data.getData()));
                    uriCamera = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmapImage, null,
                            null));
                    cutPicture(uriCamera, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    Toast.makeText(this, getResources().getString(R.string.album_exception), Toast.LENGTH_LONG).show();
                }
                break;
            case PHOTO_REQUEST_CUT:// 图片裁剪返回
                // A crop result without an intent is skipped, so no upload starts.
                if (data != null) {
                    try {
                        // The cropper wrote its output to uriCamera with return-data off, so the
                        // result is read from that Uri's file path instead of from the intent.
                        Uri uri = uriCamera;
                        String path = getRealFilePath(PersonDataActivity.this, uri);
                        Bitmap sourceBitmap = QLImageUtil.createImage(path);
                        int degree = QLImageUtil.readPictureDegree(path);// 原图的图片方向
                        mbitmap = QLImageUtil.rotaingImageView(degree, sourceBitmap);
                        // mbitmap ends up as sourceBitmap turned by the EXIF angle from
                        // getBitmapDegree; rotateBitmapByDegree recycles its input whenever it
                        // makes a new bitmap.
                        mbitmap = rotateBitmapByDegree(sourceBitmap, getBitmapDegree(path));
                        // getPicPath writes mbitmap to a fresh cache JPEG and returns its path,
                        // which setPersonPortrait uploads.
                        setPersonPortrait(getPicPath()); // 上传到服务器
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;

            }
        }
    }

    /**
     * 
     * @Title: getPath
     * @Description: 获取存储根路径（有SD卡时用SD卡）
     * @param
     * @return String
     * @throws
     */
    public static String getPath() {
        // For example, with storage mounted the result is SD_PATH; otherwise it is MOBILE_PATH.
        String path;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist)
            path = SD_PATH;
        else
            path = MOBILE_PATH;
        return path;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.back:
            onBackPressed();
            break;
        // Opens the main screen and finishes this one, so Back does not return here.
        case R.id.zhuye: {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
            break;
        case R.id.virtual_white_line_image_1:
            // While the nickname is shown, a tap shows the account user name with the closed-eye
            // icon; the next tap restores the cached nickname and the open-eye icon.
            if (isName) {
                name.setText(setmanager.getUserName().toString());
                switchNameImageView.setImageDrawable(getResources().getDrawable(R.drawable.blind_eye));
                isName = false;
            } else {
                name.setText(SharepreferencesUtils.getInten(this).getNickName().toString());
                switchNameImageView.setImageDrawable(getResources().getDrawable(R.drawable.open_eye));
                isName = true;
            }
            break;
        // Tapping the picture or its row both open the same picture chooser.
        case R.id.im_personpic:
            gao();
            break;
        case R.id.right_jifen:

            Intent intent111 = new Intent(this, JifenxizeActivity.class);
            startActivity(intent111);
            break;
        case R.id.rl1:
            // The change-name screen gets the cached nickname under the "name" extra.
            Intent intent1 = new Intent(this, ChangeNameActivity.class);
            intent1.putExtra("name", SharepreferencesUtils.getInten(this).getNickName().toString());
            startActivity(intent1);
            Log.v("hhhh", name.getText().toString());
            break;
        case R.id.rl2:
            // sexn is reset from the stored sex each time the dialog opens, so an earlier
            // unconfirmed choice is dropped.
            sexn = setmanager.getSex();
            dialogwrite = getLayoutInflater().inflate(R.layout.pro_dialog_choose_user_sex, null);
            ((ImageView) dialogwrite.findViewById(R.id.add_as_a_friend)).setImageDrawable(getResources().getDrawable(
                    R.drawable.male_selector));
            ((ImageView) dialogwrite.findViewById(R.id.add_as_a_lover)).setImageDrawable(getResources().getDrawable(
                    R.drawable.famale_selector));

            dialogwrite.findViewById(R.id.add_as_a_friend).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // This only records the choice in sexn, and nothing is sent until button1.
                    // sexn starts at the stored sex, so confirming without a choice keeps it.
                    setSex("1");
                    ((ImageView) dialogwrite.findViewById(R.id.add_as_a_friend)).setSelected(true);
                    ((ImageView) dialogwrite.findViewById(R.id.add_as_a_lover)).setSelected(false);
                }
            });
            dialogwrite.findViewById(R.id.add_as_a_lover).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Records female in sexn and marks only the female image as selected.
                    setSex("2");
                    ((ImageView) dialogwrite.findViewById(R.id.add_as_a_friend)).setSelected(false);
                    ((ImageView) dialogwrite.findViewById(R.id.add_as_a_lover)).setSelected(true);

                }
            });
            // The confirm button's artwork follows the stored sex, not the choice made in the
            // dialog.
            if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
                dialogwrite.findViewById(R.id.button1).setBackground(ContextCompat.getDrawable(this,
                        R.drawable.change_toothbrush_head1));
            } else {
                dialogwrite.findViewById(R.id.button1).setBackground(ContextCompat.getDrawable(this,
                        R.drawable.one_lite_change_toothbrush_head));
            }
            dialogwrite.findViewById(R.id.button1).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Sends sexn for the member; on a positive status the new value is stored, the
                    // profile is fetched again and initView restyles the screen for the new sex.
                    LoginController.userUpdateSex(PersonDataActivity.this, sexn, QLConstant.userID,
                            new Listener<Integer, List<String>>() {

                                @Override
                                public void onCallBack(Integer status, List<String> reply) {
                                    if (status > 0) {
                                        Log.v("hhhh", "性别");
                                        QLToastUtils.showToast(PersonDataActivity.this, getResources().getString(
                                                R.string.modify_success));
                                        setmanager.setSex(sexn);
                                        initData();
                                        initView();
                                    } else {
                                        QLToastUtils.showToast(PersonDataActivity.this,
                                                getResources().getString(R.string.try_again_later));
                                    }
                                }
                            });
                    // The dialog closes as soon as the request is sent, before any reply arrives.
                    dialog.dismiss();
                }
            });
            dialog = new Dialog(this, R.style.dialog);
            dialog.setContentView(dialogwrite, profession);
            dialog.show();
            break;
        case R.id.rl3:
            // The full-screen birthday popup is shown at the bottom of the window that holds the
            // tapped row.
            birthday_popuwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            break;
        case R.id.rl_im_personpic:
            gao();
            break;
        default:

            break;
        }

    }

    /**
     * 
     * @Title: getPicPath
     * @Description: 获取图片路径
     * @return String
     * @throws
     */
    private String getPicPath() {
        // The app's cache directory is created if missing, so the JPEG can be written into it.
        File cache = getCacheDir();
        if (!cache.exists()) {
            Log.v("renxing", "文件果然不存在  file dose not exist");
            cache.mkdirs(); // 不存在就创建目录
        }
        // The millisecond timestamp keeps each upload file name distinct from earlier ones.
        cacheFile = new File(cache, System.currentTimeMillis() + "_upload.jpg");
        String cachePath = cacheFile.getAbsolutePath();
        Log.v("TELVAVEL", "cachePath : " + cachePath);
        // Only a non-null mbitmap is written; either way the path is returned.
        if (mbitmap != null)
            QLImageUtil.saveBitmap2file(mbitmap, cachePath);
        return cachePath;
    }

    /**
     * 
     * @Title: cutPicture
     * @Description: 调起系统裁剪，传入图片Uri
     * @param uri
     * @return void
     * @throws
     */
    private void cutPicture(Uri uri, int degree) {
        Log.v("TELVAVEL", "uri :" + uri);
        // Both branches build the same crop request, so degree does not change what the cropper is
        // asked to do.
        if (degree > 0) {
            // 打开图片浏览器
            Intent intent = new Intent("com.android.camera.action.CROP"); // 打开浏览
                                                                          // 图片系统自带的应用打开浏览
            intent.setDataAndType(uri, "image/*");
            // 下面这个crop=true是设置在开启的图片浏览器中进行裁剪的属性
            intent.putExtra("crop", "true");

            // 宽高的比例
            intent.putExtra("aspectX", 800);
            // Equal aspect values give a square 1:1 crop frame.
            intent.putExtra("aspectY", 800);

            // outputX和outputY是设置进行裁剪后保存图片的大小
            intent.putExtra("outputX", 800);
            // The cropped image is scaled to 800 by 800 pixels.
            intent.putExtra("outputY", 800);

            intent.putExtra("scale", true);
            // The cropper writes over the same Uri it reads, and with return-data false the result
            // intent carries no bitmap, which is why the crop branch reads uriCamera.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra("return-data", false);
            // Asks for JPEG output; the enum's toString gives its name.
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);

            Log.v("renxing", "crop start activity for result");

            // The result comes back to onActivityResult under PHOTO_REQUEST_CUT.
            startActivityForResult(intent, PHOTO_REQUEST_CUT);
        } else {
            // 打开图片浏览器
            Intent intent = new Intent("com.android.camera.action.CROP"); // 打开浏览
                                                                          // 图片系统自带的应用打开浏览
            intent.setDataAndType(uri, "image/*");
            // 下面这个crop=true是设置在开启的图片浏览器中进行裁剪的属性
            intent.putExtra("crop", "true");

            // 宽高的比例
            intent.putExtra("aspectX", 800);
            intent.putExtra("aspectY", 800);

            // outputX和outputY是设置进行裁剪后保存图片的大小
            intent.putExtra("outputX", 800);
            intent.putExtra("outputY", 800);

            intent.putExtra("scale", true);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);

            Log.v("renxing", "crop start activity for result");

            // Same request as the other branch, also answered under PHOTO_REQUEST_CUT.
            startActivityForResult(intent, PHOTO_REQUEST_CUT);
        }
    }

    /**
     * 
     * @Title: getBitmapDegree
     * @Description: 读取图片旋转角度
     * @param path
     *            图片路径
     * @return int
     * @throws
     */
    public static int getBitmapDegree(String path) {
        // Only the 90, 180 and 270 rotation tags change the result; a missing tag, a normal or
        // mirrored orientation, or an IOException all give 0.
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(path);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // For example, ORIENTATION_ROTATE_270 gives 270, and onActivityResult passes that
            // angle to rotateBitmapByDegree.
            switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 
     * @Description: 将bitmap旋转预定角度
     * @param @param bm
     * @param @param degree
     * @param @return
     * @return Bitmap
     * @throws
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        // Rotates bm with a matrix; the filter flag smooths pixels that rotation does not land
        // exactly on.
        Bitmap returnBm = null;

        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        // If createBitmap runs out of memory, the error is swallowed and the original bitmap is
        // returned unrotated.
        if (returnBm == null) {
            returnBm = bm;
        }
        // When a new bitmap was made, the input is recycled, so callers must not draw bm
        // afterwards; if createBitmap hands back bm itself, nothing is recycled.
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }

    /***
     * 调用上传类上传头像
     * 
     * @param path
     */

    private void setPersonPortrait(final String path) {
        // The loading view covers the screen during the upload and the callback hides it in both
        // branches.
        findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
        Log.v("hhhh", "00000");
        UploadPersonCenterController controller = new UploadPersonCenterController();
        // Uploads the file at path for the current member to the head-picture endpoint, relative
        // to the base the controller uses.
        controller.upLoad(PersonDataActivity.this, path, QLConstant.userID,
                "tbapi/member/updateUserHeadPicture.hn", new Listener<Integer, String>() {

                    @Override
                    public void onCallBack(Integer status, String reply) {
                        findViewById(R.id.loadingView).setVisibility(View.GONE);
                        if (status > 0) {
                            // A successful upload fetches the profile again, which shows the new
                            // head picture and caches its URL.
                            initData();
                            Toast.makeText(PersonDataActivity.this,
                                    getResources().getString(R.string.upload_success), Toast.LENGTH_SHORT).show();
                            // The camera's capture file is removed once the upload succeeds.
                            File f = new File(testPath);
                            if (f.exists()) {
                                f.delete();
                            }
                            // The uploaded cache file is kept; only whether it exists is logged.
                            File mf = new File(path);
                            if (mf.exists()) {
                                Log.v("TELVAVEL", "mf.exists");
                            } else {
                                Log.v("TELVAVEL", "mf not exists");
                            }
                        } else {
                            Toast.makeText(PersonDataActivity.this,
                                    getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * 
     * @title：getPhotoFileName
     * @description：用时间生成图片大文件名
     * @params @return：String
     * @throw：
     * 
     */
    private String getPhotoFileName() {
        // Quotes make IMG literal, followed by year, month and day digits, an underscore, then
        // hour, minute and second digits, with a .png extension; two captures in the same second
        // get the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".png";
    }

    /**
     * 
     * @Title: setSex
     * @Description: 性别
     * @param @param sex
     * @return void
     * @throws
     */

    public void setSex(String sex) {
        // Stores the localized settings_male or settings_female text, the same form initView
        // compares the stored sex against.
        Log.v("hhhh", "进来了？");
        // "1" means male and "2" female; any other code leaves sexn unchanged.
        if (sex.equals("1")) {
            sexn = getResources().getString(R.string.settings_male);
        } else if (sex.equals("2")) {
            sexn = getResources().getString(R.string.settings_female);
        }
    }

    /**
     * 
     * @title：getRealFilePath
     * @description： 根据Uri获取真实的文件路径
     * @params @param context
     * @params @param uri
     * @params @return：String
     * @throw：
     * 
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        // A null Uri gives null.
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        // A Uri with no scheme or the file scheme yields its path part directly.
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // A content Uri is looked up in the DATA column; only the first row is read.
            Cursor cursor = context.getContentResolver().query(uri, new String[] { ImageColumns.DATA }, null, null,
                    null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(ImageColumns.DATA);
                    // A missing row or column leaves data null, and the cursor is closed either
                    // way; other schemes also return null.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;

    }

    /**
     * 
     * @Title: initDialogParams
     * @Description: 初始化dialog参数
     * @param
     * @return void
     * @throws
     */
    @SuppressWarnings("deprecation")
    private void initDialogParams() {
        WindowManager manager = this.getWindowManager();
        Display display = manager.getDefaultDisplay();
        // For example, a 1080 by 1920 display gives 918 by 729, because 1920 times 0.38 is 729.6
        // and the int cast truncates it.
        profession = new WindowManager.LayoutParams((int) (display.getWidth() * 0.85),
                (int) (display.getHeight() * 0.38));
    }

    /**
     * @Title: initBirthdayPopupWindow
     * @Description: 初始化生日选择弹窗
     * @param @return
     * @return PopupWindow
     * @throws
     */
    private PopupWindow initBirthdayPopupWindow(Context context) {
        // Builds the full-screen date popup; the confirm button sends the new birthday and the
        // gray area and cancel close it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.insurance_choose_birthday, null);
        final DatePicker birthdayDatePicker = (DatePicker) contentView.findViewById(R.id.insurance_date_picker);
        // disable 日期的获焦和编辑功能
        birthdayDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        // 关闭日期选择控件
        contentView.findViewById(R.id.insurance_gray_birthday).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                birthday_popuwindow.dismiss();
            }
        });
        // 点击确定
        contentView.findViewById(R.id.for_yea).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("getsign", " year  :  " + birthdayDatePicker.getYear());
                Log.v("getsign", " month  :  " + birthdayDatePicker.getMonth());
                Log.v("getsign", " day  :  " + birthdayDatePicker.getDayOfMonth());
                // The picker's months are zero-based, hence the plus one, and month and day are
                // padded to two digits: month index 2 and day 5 become "03" and "05".
                final String newBirthday = (new StringBuilder(String.valueOf(birthdayDatePicker.getYear()))).append("-")
                        .append(String.format("%02d", (birthdayDatePicker.getMonth() + 1))).append("-")
                        .append(String.format("%02d", birthdayDatePicker.getDayOfMonth())).toString();
                // The new date is shown at once; it is stored locally only when the server answers
                // with status 1 exactly.
                birthday.setText(newBirthday);
                LoginController.userBirthday(context, newBirthday, QLConstant.userID,
                        new Listener<Integer, List<String>>() {

                            @Override
                            public void onCallBack(Integer status, List<String> reply) {
                                if (status == 1) {
                                    Toast.makeText(context, getResources().getString(R.string.SMS_success),
                                            Toast.LENGTH_SHORT).show();
                                    setmanager.setUserBirthday(newBirthday);
                                    birthday.setText(newBirthday);
                                } else {
                                    Toast.makeText(context, getResources().getString(R.string.SMS_fail),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                // The popup closes right after the request is sent, before the reply.
                birthday_popuwindow.dismiss();
            }
        });
        // 点击取消
        contentView.findViewById(R.id.for_no).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                birthday_popuwindow.dismiss();
            }
        });

        // A stored birthday longer than two characters is split on "-" and must hold three
        // integers, year, month and day, or parsing or indexing throws; the month is lowered by
        // one for the picker.
        if (setmanager.getUserBirthday().length() > 2) {
            String[] list = setmanager.getUserBirthday().split("-");
            birthdayDatePicker.init(Integer.valueOf(list[0]), Integer.valueOf(list[1]) - 1, Integer.valueOf(list[2]),
                    new OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                int dayOfMonth) {
                        }
                    });
        } else {
            // Without a stored birthday the picker opens on today's date; the empty change
            // listeners do nothing, since the date is only read on confirm.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            birthdayDatePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH),
                    new OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                int dayOfMonth) {
                        }
                    });
        }
        // The popup covers the whole display and is focusable, so it takes touches and the Back
        // key while open.
        @SuppressWarnings("deprecation")
        PopupWindow mPopupWindow = new PopupWindow(contentView, ((Activity) context).getWindowManager()
                .getDefaultDisplay().getWidth(), ((Activity) context).getWindowManager().getDefaultDisplay()
                .getHeight(), true);
        @SuppressWarnings("deprecation")
        BitmapDrawable dw = new BitmapDrawable();
        mPopupWindow.setBackgroundDrawable(dw);

        return mPopupWindow;
    }

}
