/*
 * Profile editor. onCreateView fills the rows from UserInfoPrefs, and onClick opens a dialog or
 * screen for each row. The dialog callback classes receive this fragment, so they can reach its
 * package-visible fields and the static submitUserInfo. An avatar change runs as a chain of
 * activity results: a camera shot or picked image goes to the system crop activity, which writes
 * the crop to cropFile; the crop is then shown in the avatar view and handed to
 * AvatarUploadThread. onResume starts a profile load and redraws the phone row when the number is
 * verified.
 */
package com.jallalor.bratavex.unit.mine;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.moboeb.ui.common.EFragment;
import com.jallalor.moboeb.ui.common.StoragePaths;
import com.jallalor.moboeb.ui.views.ChoiceDialog;
import com.jallalor.moboeb.ui.views.ConfirmDialog;
import com.jallalor.moboeb.ui.views.ListChooseDialog;
import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.moboeb.ui.views.MNetImageView;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.account.UserInfoLoader;
import com.jallalor.bratavex.account.UserInfoUpdater;
import com.jallalor.bratavex.prefs.UserInfoPrefs;
import com.jallalor.bratavex.unit.bind.BindPhoneActivity;
import com.jallalor.bratavex.views.InputDialog;
import com.jallalor.bratavex.views.datepicker.DatePickerDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Calendar;

public class PersonalInfoEditFragment extends EFragment implements View.OnClickListener {

    private RelativeLayout avatarLayout;
    private RelativeLayout birthdayLayout;
    private RelativeLayout genderLayout;
    private RelativeLayout nicknameLayout;
    private RelativeLayout bindPhoneLayout;
    private ImageButton backButton;
    private Button logoutButton;
    private TextView phoneView;

    private TextView labelView;
    private MNetImageView avatarView;
    TextView nicknameView;
    TextView genderView;
    TextView birthdayView;
    private View rootView;
    Context context;
    Activity activity;

    UserInfoPrefs userInfo;

    private ChoiceDialog avatarDialog;
    private InputDialog nicknameDialog;
    ListChooseDialog genderDialog;
    ConfirmDialog tipDialog;
    DatePickerDialog datePickerDialog;

    /**
     * Today's date with a 1-based month, refreshed on each birthday tap and used as the fallback.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;

    /**
     * Date handed to DatePickerDialog, with a 1-based month: parsed from the shown birthday or,
     * failing that, today.
     */
    int pickedYear;
    int pickedMonth;
    int pickedDay;

    /**
     * Temporary files from createImageFiles: the camera writes to cameraFile, the crop activity
     * writes to cropFile, and the result handler reads cropFile back.
     */
    private File cameraFile;
    File cropFile;
    LoadingDialog waitDialog = null;

    /**
     * Created on the first submitUserInfo call and reused after that, so its save callback is
     * attached only once.
     */
    UserInfoUpdater imageUploader;
    Handler handler = new Handler();
    String nicknameValue = "";
    String birthdayValue = "";
    private String pickedBirthday;

    int gender;
    private String phoneValue = "";

    String avatarUrl = "";

    /**
     * Sends one profile field by key through the shared UserInfoUpdater. It is static and
     * package-visible so the dialog callbacks can call it with the fragment they hold. Results go
     * to a ProfileSaveCallback bound to the fragment that first created the updater.
     */
    static void submitUserInfo(PersonalInfoEditFragment fragment, String key, String value) {
        if (fragment.imageUploader == null) {
            fragment.imageUploader = new UserInfoUpdater();
            fragment.imageUploader.setListener(new ProfileSaveCallback(fragment));
        }
        fragment.imageUploader.update(fragment.activity, key, value);
    }

    @Override
    public void onClick(View v) {
        // Closes the soft keyboard before any dialog opens. This is done only when something holds
        // focus, since without focus there is no window token.
        if (getActivity().getCurrentFocus() != null) {
            AppUtils.hideSoftInput(context, activity.getCurrentFocus().getWindowToken());
        }
        switch (v.getId()) {
            case R.id.action_back:
                getActivity().finish();
                break;

            case R.id.mine_avatar_rl:
                // Built once and reused on later taps, so the camera and gallery items are added
                // only once.
                if (avatarDialog == null) {
                    avatarDialog = new ChoiceDialog(getActivity());
                    avatarDialog.addItem(R.drawable.choice_camera, getString(R.string.camera),
                            new CameraChoiceItem(this, avatarDialog));
                    avatarDialog.addItem(R.drawable.choice_gallery, getString(R.string.gallery),
                            new GalleryChoiceItem(this, avatarDialog));
                }
                avatarDialog.show();

                break;

            case R.id.mine_nickname_rl:
                if (nicknameDialog == null) {
                    nicknameDialog = new InputDialog(activity);
                }
                // The dialog is reused, but its data and callback are reset on each tap, so it
                // opens on the nickname currently shown.
                nicknameDialog.setData("昵称", nicknameView.getText().toString(), "昵称",
                        new NickNameCallback(this, nicknameDialog));
                nicknameDialog.show();
                break;
            case R.id.mine_gender: {
                // The stored gender value is used directly as the selected index, so it must be 0
                // or 1 to match this two-item array; onCreateView likewise shows male only for 1.
                String[] genders = { "女", "男" };
                int prefSexNum = UserInfoPrefs.getInstance(this.context).getGender();
                if (genderDialog == null) {
                    genderDialog = new ListChooseDialog(activity);
                }
                genderDialog.setItems(genders, new GenderItemClickListener(this, prefSexNum),
                        prefSexNum);
                genderDialog.show();

                break;
            }
            case R.id.mine_birthday_rl:
                pickedBirthday = birthdayView.getText().toString();
                Calendar cal = Calendar.getInstance();
                currentYear = cal.get(Calendar.YEAR);
                currentMonth = cal.get(Calendar.MONTH) + 1;
                currentDay = cal.get(Calendar.DAY_OF_MONTH);
                // Expects a date laid out like 1990-03-07: year in characters 0-3, month in 5-6,
                // and day from 8 to the end, giving 1990, 3 and 7. A text too short for these
                // offsets throws, and the catch starts the picker on today instead.
                if (!TextUtils.isEmpty(pickedBirthday)) {
                    try {
                        pickedYear = AppUtils.parseZeroPaddedInt(pickedBirthday.substring(0, 4));
                        pickedMonth = AppUtils.parseZeroPaddedInt(pickedBirthday.substring(5, 7));
                        pickedDay = AppUtils.parseZeroPaddedInt(pickedBirthday.substring(8,
                                pickedBirthday.length()));
                    }
                    catch (Exception e) {
                        pickedYear = currentYear;
                        pickedMonth = currentMonth;
                        pickedDay = currentDay;
                    }
                }
                else {
                    pickedYear = currentYear;
                    pickedMonth = currentMonth;
                    pickedDay = currentDay;
                }

                // A second tap while the picker is open returns here and leaves the open dialog
                // and its date untouched; otherwise a fresh dialog is built each time.
                if (datePickerDialog != null && datePickerDialog.isShowing()) {
                    return;
                }

                datePickerDialog = new DatePickerDialog(activity, pickedYear, pickedMonth, pickedDay);
                datePickerDialog.setTitleText(getString(R.string.user_info_birthday));
                datePickerDialog.setPositiveButton("\t" + getResources().getString(R.string.ok) + "\t",
                        new BirthdayPickListener(this));
                datePickerDialog.setNegativeButton(getResources().getString(R.string.cancel));
                datePickerDialog.show();
                break;
            case R.id.mine_logout_btn:
                // Reused across taps; the title, message and both buttons are set again each time.
                if (tipDialog == null) {
                    tipDialog = new ConfirmDialog(getActivity());
                }
                tipDialog.setTitle("提醒");
                tipDialog.setMessage(context.getApplicationContext().getString(R.string.nick_tip));
                tipDialog.setNegativeButton(context.getApplicationContext().getString(R.string.cancel),
                        new DismissClickListener(this));
                tipDialog.setPositiveButton(context.getApplicationContext().getString(R.string.user_info_logout),
                        new LogoutClickListener(this));
                tipDialog.show();
                break;
            case R.id.mine_bind_phone_ll:
                // An unverified number (0) opens BindPhoneActivity flagged fromBind; any other
                // value opens it flagged fromChange.
                if (this.userInfo.getMobilePhoneVerified() == 0) {
                    Intent intent = new Intent(context, BindPhoneActivity.class);
                    intent.putExtra("fromBind", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, BindPhoneActivity.class);
                    intent.putExtra("fromChange", true);
                    startActivity(intent);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Asks the system crop activity for a square 200x200 JPEG written into cropFile rather than
     * returned in the result, so onActivityResult reads the image from the file under request code
     * 777. cropFile must already be set by createImageFiles.
     */
    private void cropImage(Uri data) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 777); // start crop
    }

    /**
     * Requires cameraFile from createImageFiles(true), since the camera is told to write its full
     * image there; the result comes back as 222. If no camera app exists, the exception is only
     * logged and nothing starts.
     */
    protected final void openCamera() {
        Intent intent;
        try {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            intent.putExtra("return-data", true);

            startActivityForResult(intent, 222); // start camera
        }
        catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    public final void createImageFiles(boolean hasCamera) {

        // Names use the current millisecond count, and the camera file adds a _camera suffix, so
        // the two never share a name even within the same millisecond.
        String cropFilename = StoragePaths.tempDir + new java.util.Date().getTime() + ".jpg";
        cropFile = new File(cropFilename);

        File cropParent = new File(cropFilename).getParentFile();
        if (!cropParent.exists()) {
            cropParent.mkdirs();
        }
        // An IOException is only logged, leaving the File fields set even if the files were not
        // created.
        try {
            if (!cropFile.exists()) {
                cropFile.createNewFile();
            }
            if (hasCamera) {
                String cameraFilename = StoragePaths.tempDir + new java.util.Date().getTime()
                        + "_camera.jpg";
                cameraFile = new File(cameraFilename);
                if (!cameraFile.exists()) {
                    cameraFile.createNewFile();

                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled or failed picker, camera or crop stops the chain
        // here.
        if (resultCode != -1) {
            return;
        }

        // Request 1111 crops the Uri carried in the result data, while for 222 the image is read
        // back from cameraFile, where openCamera told the camera to write it.
        if (requestCode == 1111) {
            cropImage(data.getData());
        }
        else if(requestCode == 222) {//camera
            cropImage(Uri.fromFile(cameraFile));
        }
        else if (requestCode == 777) {
            // Decodes the cropped file for immediate display; a file or decode error is only
            // logged.
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(cropFile);
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                avatarView.setImageBitmap(bitmap);
            }
            catch (Exception e) {
                e.printStackTrace();
            }finally {
                if (fis != null) {
                    try {
                        fis.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

                    // Runs after the stream is closed, whether or not the preview decoded.
                    new AvatarUploadThread(this).start();
        }

    }

@Override
public void onResume() {
    // Starts a UserInfoLoader load each time the screen returns, such as after BindPhoneActivity.
    // The phone row updates only when the number is verified and non-empty; otherwise it keeps its
    // old text.
    new UserInfoLoader().load(context);    
    
    phoneValue = UserInfoPrefs.getInstance(context).getMobilePhone();
    if (UserInfoPrefs.getInstance(context).getMobilePhoneVerified()==1 && !TextUtils.isEmpty(phoneValue)) {
        phoneView.setText(phoneValue);
    }
    super.onResume();
}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Built once and kept; later calls only detach the cached view from its previous parent,
        // because a view can have only one parent.
        if (rootView == null) {
            context = getActivity().getApplicationContext();
            activity = getActivity();
            userInfo = UserInfoPrefs.getInstance(context);

            rootView = getActivity().getLayoutInflater().inflate(
                    R.layout.mine_personal_info_fragment, null);
            avatarView = (MNetImageView) rootView.findViewById(R.id.mine_avatar_niv);
            
            waitDialog = new LoadingDialog(activity);

            birthdayView = (TextView) rootView.findViewById(R.id.mine_birthday);

            nicknameView = (TextView) rootView.findViewById(R.id.mine_nickname);
            genderView = (TextView) rootView.findViewById(R.id.mine_gender_tv);
            phoneView = (TextView) rootView.findViewById(R.id.mine_phone_tv);
            labelView = (TextView) rootView.findViewById(R.id.mine_avatar_label);

            avatarLayout = (RelativeLayout) rootView.findViewById(R.id.mine_avatar_rl);
            avatarLayout.setOnClickListener(this);

            birthdayLayout = (RelativeLayout) rootView.findViewById(R.id.mine_birthday_rl);
            birthdayLayout.setOnClickListener(this);

            genderLayout = (RelativeLayout) rootView.findViewById(R.id.mine_gender);
            genderLayout.setOnClickListener(this);

            nicknameLayout = (RelativeLayout) rootView.findViewById(R.id.mine_nickname_rl);
            nicknameLayout.setOnClickListener(this);

            bindPhoneLayout = (RelativeLayout)rootView.findViewById(R.id.mine_bind_phone_ll);
            bindPhoneLayout.setOnClickListener(this);
            
            backButton = (ImageButton) rootView.findViewById(R.id.action_back);
            logoutButton = (Button) rootView.findViewById(R.id.mine_logout_btn);
            phoneView=(TextView)rootView.findViewById(R.id.mine_phone_tv);

            logoutButton.setOnClickListener(this);
            backButton.setOnClickListener(this);

            // Values are copied into fields once, when the view is first built; a returning view
            // is not refilled from UserInfoPrefs.
            avatarUrl = userInfo.getAvatar();
            nicknameValue = userInfo.getNick();
            birthdayValue = userInfo.getBirthday();
            gender = userInfo.getGender();
            phoneValue = userInfo.getMobilePhone();
            
            nicknameView.setText(nicknameValue);

            birthdayView.setText(birthdayValue);
            // A value of 1 shows male; every other value shows female.
            if (gender == 1) {
                genderView.setText(R.string.user_info_male);
            }
            else {
                genderView.setText(R.string.user_info_female);
            }
            
            if (userInfo.getMobilePhoneVerified()==1) {
                phoneView.setText(this.phoneValue);
            }

            avatarView.setImageUrl(avatarUrl);

            
        }
        else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

}
