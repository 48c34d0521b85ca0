/*
 * Downloads a plain-text update notice over HTTP and splits it into the version, description and
 * download URL of an UpdateInfo. The read runs on the calling thread and blocks until the stream
 * ends, so it must not run on the Android main thread.
 */
package com.health.doctor.services;

import android.content.Context;

import com.health.doctor.entity.UpdateInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateInfoService
{

    public UpdateInfoService(Context context)
    {
    }

    public UpdateInfo getUpDateInfo()
        throws Exception
    {
        String path = "https://updates.example/update.txt";
        StringBuffer stringbuffer;
        String line;
        BufferedReader bufferedreader = null;
        stringbuffer = new StringBuffer();
        try
        {
            URL url = new URL(path);
            bufferedreader = new BufferedReader(new InputStreamReader(((HttpURLConnection)url.openConnection()).getInputStream()));
            // Lines are joined with no separator, so line breaks in the response are dropped
            // before the '&' split.
            while((line = bufferedreader.readLine()) != null)
                stringbuffer.append(line);
        }
        catch(Exception e)
        {
            // A read error reaches the caller as it is, not as a parse error of the empty text.
            e.printStackTrace();
            throw e;
        }
        finally
        {
            if(bufferedreader != null)
                try
                {
                    bufferedreader.close();
                }
                catch(Exception exception1)
                {
                    exception1.printStackTrace();
                }
        }
        // Response format: fields separated by '&' (version, description, download url from index 1)
        String info = stringbuffer.toString();
        UpdateInfo updateinfo = new UpdateInfo();
        // Field 0 is skipped. For the text a&1.2&fix&link the version is 1.2, the description is
        // fix and the URL is link. Fewer than four fields throws ArrayIndexOutOfBoundsException.
        updateinfo.setVersion(info.split("&")[1]);
        updateinfo.setDescription(info.split("&")[2]);
        updateinfo.setUrl(info.split("&")[3]);
        return updateinfo;
    }

 }
