/*
 * Uploads the fragment's cropped avatar file off the UI thread and stores the returned URL on the
 * fragment. It then hands off to AvatarUpdateTask on the fragment's handler, which submits that
 * URL.
 */
package com.jallalor.bratavex.unit.mine;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.jallalor.bratavex.net.FileUploader;

final class  AvatarUploadThread extends Thread {
    final PersonalInfoEditFragment fragment;

    AvatarUploadThread(PersonalInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        super.run();
        try {
            FileUploader uploader = new FileUploader(fragment.activity);
            JSONObject object = uploader.upload(fragment.cropFile.getAbsolutePath());
            // Only status "1000" updates avatarUrl; any other status or a thrown exception leaves
            // the previous value in place.
            if (object.has("status") && object.getString("status").equals("1000")) {
                if (object.has("data")) {
                    JSONObject d = object.getJSONObject("data");
                    fragment.avatarUrl = d.getString("url");
                } else {
                    fragment.avatarUrl = object.getString("url");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is posted after the try block, so the submit runs even when the upload failed,
        // using whatever avatarUrl then holds.
        fragment.handler.post(new AvatarUpdateTask(this));
    }
}
