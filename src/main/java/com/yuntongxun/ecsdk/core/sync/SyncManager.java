/*
 * Drives version-based message sync between local storage and the native IM layer. setVersion
 * records target and fallback versions, seeds the pending range through initSyncVersion and calls
 * startSync, which either asks the native layer for pending versions or, when storage has none,
 * runs the task once and completes. onSyncMessageCallback saves or re-queues the reply, sets
 * COMPLETE and calls startSync again, so batches repeat until storage returns no list. Storage is
 * assigned only in initSyncTask, so setVersion or onNotifyReceived must run before the other
 * handlers that use it.
 */
package com.yuntongxun.ecsdk.core.sync;

import android.content.Context;

import com.yuntongxun.ecsdk.core.MessageParser;
import com.yuntongxun.ecsdk.core.OfflineMessage;
import com.yuntongxun.ecsdk.core.PushMessage;
import com.yuntongxun.ecsdk.core.VersionManager;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.config.ConfigManager;
import com.yuntongxun.ecsdk.core.net.NetworkUtil2;
import com.yuntongxun.ecsdk.core.util.JoinUtil;
import com.yuntongxun.ecsdk.core.storage.SyncStorage;
import com.yuntongxun.ecsdk.core.jni.IMNativeInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SyncManager implements SyncHandler {
    private static final String TAG = Logger.getLogTag(SyncManager.class);
    private Context context;
    /**
     * 目标版本
     */
    private int targetVersion;
    /**
     * 回退版本
     */
    private int fallbackVersion;
    /**
     * 状态
     */
    private SyncState syncState = SyncState.INIT;
    /**
     * Guards only startSync; requestSync, startSyncTask, initSyncVersion and the callback lock on
     * the class object instead, which startSync takes nested inside this lock.
     */
    private final Object syncLock = new Object();
    /**
     * Versions of the batch last sent by requestSync, keyed by version; being static, it is shared
     * by every instance and emptied by the flush, delete and release paths.
     */
    private static HashMap<Integer, OfflineMessage> offlineMessages = new HashMap<>();
    private SyncStorage storage;
    private SyncTask syncTask;

    protected SyncManager(Context context) {
        this.context = context;
        syncState = SyncState.INIT;
    }

    /**
     * 设置本地版本号
     */
    protected static void setLocalVersion(int version) {
        VersionManager.getInstance().setVersion(version);
    }

    /**
     * 是否连接
     */
    public static boolean isConnected() {
        return NetworkUtil2.isConnected();
    }

    /**
     * Returns null when the version is not in the current batch.
     */
    public static OfflineMessage removeOfflineMessage(int version) {
        return offlineMessages.remove(Integer.valueOf(version));
    }

    /**
     * Re-reads storage on every call but creates the task only once, then points that task at the
     * storage just read.
     */
    private void initSyncTask() {
        //初始化同步文件信息
        storage = ConfigManager.getInstance().getSyncStorage();
        //实例化用来同步数据的任务
        if(syncTask == null) {
            syncTask = new SyncTask(this);
        }
        syncTask.setStorage(storage);
    }

    /**
     * An in-progress sync only reruns the task through onNotifyReceived; otherwise a false
     * requestSync means nothing is pending, so the task runs once and stopSync marks the state
     * COMPLETE.
     */
    private void startSync() {
        synchronized(this.syncLock) {
            boolean inSyncMode = this.isSyncing();
            Logger.e(TAG, "startSyncCommand inSyncMode %b mSyncMode %s ", Boolean.valueOf(inSyncMode), this.syncState);
            if(inSyncMode) {
                //正在同步中后，通知执行结果
                this.onNotifyReceived();
            } else if(this.requestSync()) {
                //已发起同步请求
                Logger.e(TAG, "checkSyncUpdate complete ");
            } else {
                this.startSyncTask();
                this.stopSync();
            }

        }
    }

    /**
     * 删除无效的离线消息
     */
    private synchronized boolean deleteInvalidOfflineMessages() {
        // Used for error 580005: every version in the batch is joined, for example keys 5 and 7
        // become "5,7", and deleted from storage; the result is true only if storage reports at
        // least one row removed.
        ArrayList<Integer> invalidMessages = new ArrayList<>();
        invalidMessages.addAll(offlineMessages.keySet());
        String invalid = JoinUtil.join(invalidMessages, ",");
        Logger.d(TAG, "[delInvalidOfflineMsg] invalid %s", new Object[]{invalid});
        offlineMessages.clear();
        return this.storage.deleteVersions(invalid) > 0L;
    }

    private synchronized boolean flushOfflineMessages() {
        // Writes the batch back with its raised retry counts so the next requestSync sees them;
        // the map is cleared whatever storage returns.
        boolean isFlush = this.storage.saveMessages(new ArrayList(offlineMessages.values()));
        offlineMessages.clear();
        return isFlush;
    }

    /**
     * Returns false only when storage gives a null list; any list, even an empty one, sets SYNCING
     * and sends a request, and the native result code is only logged.
     */
    private boolean requestSync() {
        synchronized(com.yuntongxun.ecsdk.core.sync.SyncManager.class) {
            int curVersion = this.getLocalVersion();
            List<OfflineMessage> offlineList = this.storage.getSyncMessages(curVersion);
            // Cleared first so the map reflects this batch alone.
            this.offlineMessages.clear();
            if(offlineList == null) {
                Logger.d(TAG, "[checkSyncUpdate] There is don't need sync");
                return false;
            } else {
                this.syncState = SyncState.SYNCING;
                // Skipped messages are left out, so only the queued versions are requested.
                ArrayList<Integer> retry = new ArrayList<>();

                for(int i = 0; i < offlineList.size(); ++i) {
                    OfflineMessage offlineMessage = offlineList.get(i);
                    if(offlineMessage != null) {
                        boolean isSending = offlineMessage.status == 1;
                        // A count of 0 to 3 is still sent and then raised, so a message with count
                        // 3 goes out once more and, once flushed back with 4, is skipped.
                        boolean retryMax = offlineMessage.retryCount > 3;
                        if(!isSending && !retryMax) {
                            retry.add(offlineMessage.version);
                            ++offlineMessage.retryCount;
                            this.offlineMessages.put(offlineMessage.version, offlineMessage);
                        }
                    }
                }

                String versions = JoinUtil.join(retry, ",");
                //发送sdk消息
                int result = IMNativeInterface.syncMessage(versions);
                Logger.d(TAG, "[startSyncRequest] start sync version:" + versions + " ,ret:" + result);
                return true;
            }
        }
    }

    private void startSyncTask() {
        synchronized(com.yuntongxun.ecsdk.core.sync.SyncManager.class) {
            this.syncTask.start();
        }
    }

    /**
     * 获取本地版本号
     */
    private int getLocalVersion() {
        // A stored version of zero or less counts as unknown, e.g. stored 0 with fallback 12
        // yields 12.
        int localVersion = VersionManager.getInstance().getVersion();
        return localVersion <= 0?this.fallbackVersion:localVersion;
    }


    private void stopSync() {
        // COMPLETE makes isSyncing false, so the next startSync requests again instead of
        // rerunning the task.
        this.syncState = SyncState.COMPLETE;
        this.storage.flush();
        int localVersion = this.getLocalVersion();
        Logger.d(TAG, "stopSync [notifyVer %d ] ", new Object[]{Integer.valueOf(localVersion)});
    }


    private boolean isSyncing() {
        // INIT and COMPLETE are idle; any other state, of which only SYNCING is set here, counts
        // as syncing.
        return this.syncState != SyncState.INIT && this.syncState != SyncState.COMPLETE;
    }

    /**
     * 清除已经同步过的版本
     */
    private void clearSyncedVersion() {
        int localVersion = this.getLocalVersion();
        // Skipped when storage is null, and storage is flushed only if something was cleared.
        if(this.storage != null && this.storage.clearSyncedVersions(localVersion)) {
            this.storage.flush();
        }

    }

    @Override
    public final void onNotifyReceived() {
        // Reinitializes and runs the task without touching syncState.
        this.initSyncTask();
        this.startSyncTask();
        Logger.e(TAG, "notifyReceived mSyncMode %s ", new Object[]{this.syncState});
    }

    @Override
    public final void onVersionAck(int version) {
        // The acknowledged version minus one becomes the local version in both VersionManager and
        // storage, e.g. ack 10 stores 9.
        int localVersion = version - 1;
        VersionManager.getInstance().setVersion(localVersion);
        this.storage.updateSyncVersion(localVersion);
    }

    @Override
    public final void setVersion(int targetVersion, int localVersion) {
        // Shadows the field; below it holds how many versions to fetch and then the version to
        // restart from.
        int fallbackVersion = 0;
        this.initSyncTask();
        this.targetVersion = targetVersion;
        // Negative input is clamped to 0.
        this.fallbackVersion = localVersion < 0?0:localVersion;
        int curVersion = getLocalVersion();
        Logger.d(TAG, "[setVersion] curVersion :" + curVersion);

        // A target below the current version pulls the current version down and persists it.
        if(this.targetVersion < curVersion) {
            curVersion = this.targetVersion;
            this.storage.updateSyncVersion(curVersion);
        }

        if((curVersion <= 0 || curVersion <= this.fallbackVersion) && this.targetVersion >= this.fallbackVersion) {
            curVersion = this.fallbackVersion;
        }

        int count = this.targetVersion - curVersion;
        // No gap with a positive target means fully synced, so the local version jumps to the
        // target.
        if(count == 0 && this.targetVersion > 0) {
            localVersion = this.targetVersion;
            VersionManager.getInstance().setVersion(localVersion);
        } else {
            VersionManager.getInstance().setVersion(curVersion);
        }

        Logger.d(TAG, "[setVersion] history message count " + count);
        SyncTask.setHistoryCount(count);
        // While a sync runs, only the history count is updated.
        if(this.isSyncing()) {
            Logger.d(TAG, "[setVersion] Task syncing.");
        } else {
            this.startSyncTask();
            int target = this.targetVersion;
            localVersion = this.getLocalVersion();
            if(target == localVersion) {
                this.stopSync();
                Logger.d(TAG, "[execute] history message count 0 , then stop.");
            } else {
                if(target - localVersion > 0) {
                    fallbackVersion = target - localVersion;
                }

                if(NetworkUtil2.shouldLimitSync()) {
                    fallbackVersion = SyncTask.getSyncLimit();
                }

                int diff = target - localVersion;
                // Example: target 20 and local 5 give a gap of 15; with a sync limit of 10 the
                // local version becomes 10 so only 11 to 20 are seeded, while a limit of -1 or
                // above 15 falls back to the gap and keeps 5.
                fallbackVersion = target - (fallbackVersion != -1 && fallbackVersion <= diff?fallbackVersion:diff);
                VersionManager.getInstance().setVersion(fallbackVersion);
                this.initSyncVersion(this.targetVersion);
                this.startSync();
            }
        }
    }

    @Override
    public final void onSyncMessageCallback(int error, String result) {
        Logger.d(TAG, "[onSyncMessageCallback] error :" + error + " ,result:" + result);
        synchronized(com.yuntongxun.ecsdk.core.sync.SyncManager.class) {
            // 200 means success; 580005 is handled as invalid versions, as the log says, and any
            // other code re-queues the batch.
            boolean isSuccess = error == 200;

            try {
                if(!isSuccess) {
                    // If the write-back or delete fails, the loop ends through stopSync without
                    // calling startSync.
                    if(error != 580005) {
                        if(!this.flushOfflineMessages()) {
                            this.stopSync();
                            return;
                        }
                    } else {
                        Logger.e(TAG, "[onSyncMessageCallback] invalid version error ");
                        if(!this.deleteInvalidOfflineMessages()) {
                            this.stopSync();
                            return;
                        }
                    }
                } else {
                    List<OfflineMessage> messages = MessageParser.parseMessages(result);
                    if(messages != null && !messages.isEmpty()) {
                        this.storage.saveMessages(messages);
                    }
                }
            } catch (Exception ex) {
                // Exceptions are only logged, so the state still becomes COMPLETE and the next
                // batch is requested.
                Logger.logException(TAG, ex, "[onSyncMessageCallback] error ");
            }

            // Set before startSync so it takes the request branch rather than the in-progress one.
            this.syncState = SyncState.COMPLETE;
        }
        // Called outside the class lock; startSync takes syncLock and then the class lock inside
        // requestSync.
        this.startSync();
    }

    @Override
    public final void onPushMsgNotifyDelayed(PushMessage pushMessage) {
        if(pushMessage == null) {
            Logger.log(TAG, "[onPushMsgNotifyDelayed] msg null.");
        } else {
            int version = pushMessage.version;
            if(!this.isSyncing()) {
                this.clearSyncedVersion();
            }

            // Versions before the push are seeded for sync, while the pushed message itself is
            // stored directly.
            this.initSyncVersion(version - 1);
            this.storage.savePushMessage(pushMessage);
            this.startSync();
        }

    }

    /**
     * 初始化同步版本
     */
    private boolean initSyncVersion(int version) {
        synchronized(com.yuntongxun.ecsdk.core.sync.SyncManager.class) {
            boolean bRet = false;
            // Example: local 10, stored maximum 14 and requested 20 start at 11, move to 15 and
            // seed 15 to 20; a requested version of 10 or less seeds nothing.
            int startInitSyncVer = this.getLocalVersion() + 1;
            int hasInitSyncVer = this.storage.getMaxSyncVersion(); //读取已保存的最大同步版本号
            Logger.d(TAG, "[initSyncVersion] notifyVer %d before SyncMaxVersion %d ", new Object[]{Integer.valueOf(startInitSyncVer - 1), Integer.valueOf(hasInitSyncVer)});

            //如果已保存的最大版本号不小于起始版本号
            //则从已保存的最大版本号的下一个版本开始
            if(startInitSyncVer <= version) {
                if(hasInitSyncVer >= startInitSyncVer) {
                    startInitSyncVer = hasInitSyncVer + 1;
                }

                if(startInitSyncVer <= version) {
                    Logger.d(TAG, "[initSyncVersion] init syncVer into Storage [startInitSyncVer=%d , endInitSyncVer=%d ]", new Object[]{Integer.valueOf(startInitSyncVer), Integer.valueOf(version)});
                    //写入待同步的版本号
                    bRet = this.storage.initSyncVersions(startInitSyncVer, version);
                } else {
                    Logger.d(TAG, "[initSyncVersion] don't need init syncVer [hasInitSyncVer=%d , needInitMaxSyncVer=%d ]", new Object[]{Integer.valueOf(startInitSyncVer - 1), Integer.valueOf(version)});
                }
            } else {
                Logger.d(TAG, "[initSyncVersion] don't need sync [notifyVer= %d , hasInitMaxVer %d , wellBeSyncVer=%d ]", new Object[]{Integer.valueOf(startInitSyncVer - 1), Integer.valueOf(hasInitSyncVer), Integer.valueOf(version)});
            }

            // True only when storage seeded a range and reported success.
            return bRet;
        }
    }

    @Override
    public final boolean confirmMessage(int notifyVer, long versionId) {
        // Only a confirmed message advances the local version, to notifyVer minus one via
        // onVersionAck.
        boolean ret = this.storage.confirmMessage(notifyVer, versionId);
        if(ret) {
            this.onVersionAck(notifyVer);
        }

        return ret;
    }

    @Override
    public final void release() {
        // Detaches the storage callback before storage is nulled below; later calls that use
        // storage need initSyncTask to run again.
        this.storage.setCallback((SyncStorage.StorageCallback)null);
        if(offlineMessages != null) {
            offlineMessages.clear();
        }

        this.syncTask = null;
        this.storage = null;
        this.context = null;
    }

    /**
     * 收到同步请求
     */
    @Override
    public final void onVersionNotify(int version) {
        // Synced versions are cleared only while idle; then versions up to the notified one are
        // seeded and a sync is started.
        if(!this.isSyncing()) {
            this.clearSyncedVersion();
        }
        this.initSyncVersion(version);
        this.startSync();
    }

    public final int getTargetVersion() {
        // Returns -1 when no positive target is set.
        return this.targetVersion <= 0?-1:this.targetVersion;
    }

    public final boolean isVersionReached(int targetVersion) {
        // True when the given version is at or below the recorded target, e.g. target 20 with 18.
        return targetVersion <= this.targetVersion;
    }

    /**
     * Only INIT, SYNCING and COMPLETE are assigned in this class.
     */
    public static enum SyncState {
        INIT,
        CHECK,
        SYNCING,
        NOTIFY,
        COMPLETE;

        private SyncState() {
        }
    }
}
