/*
 * Runs queued requests on a worker thread and hands each result back to a registered screen.
 * Callers register a screen with addActivity and queue a Task with newTask; the thread started in
 * onCreate polls one task per second and passes it to doTask, which calls a PostForIsafe method
 * and posts the result string in a Message tagged with the task id. The handler finds the screen
 * for that id by class-name fragment, calls refresh and drops it from the list, so each
 * registration serves one reply.
 */
package com.health.doctor.houtai;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.health.doctor.tool.ConnMysql;
import com.health.doctor.tool.ISafeActivity;
import com.health.doctor.tool.PostForIsafe;
import com.health.doctor.tool.Task;
import com.health.doctor.ui.LoginActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MainService extends Service implements Runnable {
    /**
     * Static so newTask can queue work from any thread before the service exists; the concurrent
     * queue lets callers add while the worker thread polls.
     */
    private static Queue<Task> tasks = new ConcurrentLinkedQueue<Task>();
    /**
     * Screens waiting for a reply, in registration order; duplicates are kept, and the handler
     * removes one entry after refreshing it.
     */
    private static ArrayList<Activity> appActivities = new ArrayList<Activity>();
    /**
     * Shared instance used only by task 7; tasks 1, 2, 4 and 6 create a fresh PostForIsafe per
     * call.
     */
    private static PostForIsafe postForIsafe = new PostForIsafe();
    /**
     * Volatile so the false written by onDestroy is seen by the worker loop on its own thread.
     */
    private volatile boolean isRun;

    // 数据库链接地址
    private String dbaddress = ConnMysql.URL;
    private String dbuser = ConnMysql.USER;
    private String dbpassword = ConnMysql.PASSWORD;

    /**
     * 消息更新处理Handler，当任务完成时，会执行
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        // 内含数据，用于异步结构返回后更新Activity
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {

            System.out.println(appActivities.size());

            for (Activity activity : appActivities) {
                System.out.println(activity);
                System.out.println(activity.getClass().getName());
            }
            /**
             * 根据消息编号更改Activity
             */
            switch (msg.what) {
                // -------登陆------
                case 1:
                    // 刷新
                    System.out.println(">>>handler login ymn >>>");
                    // getActivityByName returns null when no registered class name matches, and
                    // refresh is called without a check, so the screen must be added before this
                    // message arrives; the same holds for every case below.
                    ISafeActivity activity = (ISafeActivity) getActivityByName("MainActivity");
                    System.out.println(activity);
                    activity.refresh(msg.obj);
                    System.out.println(">>>handler login>>>");
                    // Since the screen leaves the list after one refresh, it must call addActivity
                    // again before its next task to receive that reply too.
                    appActivities.remove(activity);
                    break;

                // ---------注册---------
                case 2:
                    // 刷新
                    System.out.println(">>>handler regist>>>");
                    ISafeActivity activityr = (ISafeActivity) getActivityByName("test");
                    System.out.println(activityr);
                    activityr.refresh(msg.obj);
                    System.out.println(">>>handler regist>>>");
                    appActivities.remove(activityr);
                    break;
                case 4:
                    // 刷新
                    ISafeActivity activityc = (ISafeActivity) getActivityByName("ChatActivity");
                    activityc.refresh(msg.obj);
                    appActivities.remove(activityc);
                    System.out.println(">>>handler homefresh>>>");
                    System.out.println(msg.obj);
                    break;
                case 6:
                    // 刷新
                    ISafeActivity activityyuyue = (ISafeActivity) getActivityByName("YuyueXinxi");
                    activityyuyue.refresh(msg.obj);
                    appActivities.remove(activityyuyue);
                    System.out.println(">>>handler yuyuexinxi>>>");
                    System.out.println(msg.obj);
                    break;
                case 7:
                    // 刷新
                    String className_HR = LoginActivity.class.getName();
                    // Turns the qualified name into the part after the last dot, e.g.
                    // com.health.doctor.ui.LoginActivity becomes LoginActivity, which
                    // getActivityByName then matches as a fragment.
                    className_HR = className_HR.substring(className_HR.lastIndexOf(".") + 1);
                    ISafeActivity activityh_HR = (ISafeActivity) getActivityByName(className_HR);
                    activityh_HR.refresh(msg.obj);
                    appActivities.remove(activityh_HR);
                    System.out.println(">>>yundongjihua fresh>>>");
                    System.out.println(msg.obj);
                    break;
                // Ids 5, 8, 9 and any unknown id land here, so their messages refresh nothing.
                default:
                    break;
            }
            System.out.println(appActivities.size());

            for (Activity activity : appActivities) {
                System.out.println(activity);
                System.out.println(activity.getClass().getName());
            }
        }
    };

    /**
     *
     * @param name name长度尽量长点，尽量不使用内部类
     * @return 类名中包含name的活动，找不到时返回null
     */
    private Activity getActivityByName(String name) {
        // Scans in registration order and returns the first match, so with two screens of one
        // class the one added earlier is refreshed first.
        for (Iterator<Activity> iterator = appActivities.iterator(); iterator.hasNext(); ) {
            Activity activity = iterator.next();

            if (activity == null) {
                continue;
            }
            System.out.println("\u6d63\u5d87\u7586\u9286\u5b28\ufffd\u5b28\ufffd\ufffd?" + activity.getClass().getName().indexOf(name));
            // Accepts only a match at a position above 0: LoginActivity is found at index 21 in
            // com.health.doctor.ui.LoginActivity, while a match at the very start of the name is
            // not returned.
            if (activity.getClass().getName().indexOf(name) > 0) {

                return activity;
            }
        }
        return null;
    }

    /**
     * 服务循环监听
     */
    @Override
    public void run() {
        // Each pass takes at most one task and then sleeps a second even after running one, so a
        // backlog of n tasks takes at least n seconds to drain.
        while (isRun) {

            if (!tasks.isEmpty()) {
                Task task = tasks.poll();
                if (task != null) {
                    doTask(task);
                }
            }
            try {
                // 控制间隔时间
                Thread.sleep(1000);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 执行任务
     *
     * @param t 要执行的任务
     */
    private void doTask(Task t) {

        // obtainMessage takes a pooled Message bound to this handler; what carries the task id so
        // handleMessage picks the matching case.
        Message msg = handler.obtainMessage();
        msg.what = t.getTaskId();

        switch (t.getTaskId()) {
            case 1:
                // 调用登陆请求方法
                PostForIsafe postForLogin = new PostForIsafe();
                String result = postForLogin.ForLogin(t.getUser(), dbaddress, dbuser, dbpassword);
                System.out.println("doTask >>>login>>>" + result + ">>>" + t.getUser().getName());
                msg.obj = result;
                break;

            case 2:
                // 调用注册请求方法
                System.out.println("doTask >>>regist1>>>" + t.getUser().getName());
                PostForIsafe postForRegist = new PostForIsafe();
                System.out.println("doTask >>>regist2>>>" + t.getUser().getName());
                String resultRegist = postForRegist.ForRegist(t.getUser(), dbaddress, dbuser, dbpassword);
                System.out.println("doTask >>>regist3>>>" + resultRegist + ">>>" + t.getUser().getName());
                msg.obj = resultRegist;
                break;
            case 4:
                // 调用聊天数据请求方法
                PostForIsafe postForChat = new PostForIsafe();
                String resultforChat = postForChat.ForChatData(dbaddress, dbuser, dbpassword, t.getUser());
                msg.obj = resultforChat;
                System.out.println("doTask >>>Chat");
                break;
            // Ids 5, 8 and 9 only log; their message still goes out with a null obj.
            case 5:
                System.out.println("doTask >>>yundongjihua");
                break;
            case 8:
                System.out.println("doTask >>>yundongjihua");
                break;
            case 9:
                System.out.println("doTask >>>yundongjihua");
                break;
            case 6:
                // 调用预约数据更新方法
                PostForIsafe postForChatyuyue = new PostForIsafe();
                String resultforChatyuyue = postForChatyuyue
                        .UpdateDataForYuyue(dbaddress, dbuser, dbpassword, t.getUserYuyue());
                msg.obj = resultforChatyuyue;
                System.out.println("doTask >>>yuyue");
                break;
            case 7:
                //调用数据修改方法
                String resultUpdate_HR = postForIsafe.forupdateData(dbaddress, dbuser, dbpassword, t.getTaskParams());
                msg.obj = resultUpdate_HR;
                System.out.println("doTask >>>yundongjihua");
                break;
            default:
                break;
        }

        // Sent for every task id, including those with no work, so each doTask call that completes
        // yields one message.
        handler.sendMessage(msg);
    }

    /**
     * 向活动队列中添加活动
     *
     * @param activity 活动
     */
    public static void addActivity(Activity activity) {
        // Register the screen before queuing its task so the handler can find it when the reply
        // arrives.
        appActivities.add(activity);
    }

    /**
     * 添加新的任务
     *
     * @param t 新任务
     */
    public static void newTask(Task t) {
        // 添加到队尾
        tasks.add(t);
    }

    @Override
    public IBinder onBind(Intent intent) {

        // Returning null means the service can be started but not bound.
        return null;
    }

    /**
     * 在服务启动时开启线程
     */
    @Override
    public void onCreate() {
        // Set before the thread starts so the first loop check sees true; the thread is not kept,
        // so only this flag can stop it.
        isRun = true;
        Thread thread = new Thread(this);
        thread.start();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // The worker exits after its current task or sleep; tasks still queued stay in the static
        // queue for the next service instance.
        isRun = false;
        super.onDestroy();
    }
}
