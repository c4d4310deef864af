/*
 * Refreshes the stored key data for the current user each time the service is started. The room
 * request's list is flattened into single rooms, and each room's gate request runs in turn; all
 * gates are gathered into one list. On the main thread the gate cache is replaced, the rooms are
 * saved, a message goes to EventBus subscribers and the service stops for that start id. A failure
 * anywhere in the chain is logged and stops the service without touching the cache.
 */
package com.hyphenate.chatui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.hyphenate.chatui.GateCache;
import com.renvafen.util.Logger;
import com.dalbenix.securitycommunity.base.ApiService;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.bean.EventBusMessage;
import com.dalbenix.securitycommunity.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.securitycommunity.bean.TUserBuilding;
import com.dalbenix.securitycommunity.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 钥匙数据：取用户名下的房间，再取每个房间的门口机，换掉本地缓存后发出"showFirstGate"
 */
public class KeyDataService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String userId = UserPrefs.getInstance().getUserId();
        final ApiService api = RetrofitClient.getApiService();
        final List<TUserBuilding> rooms = new ArrayList<>();
        // concatMap runs the gate requests one after another in room order. rooms fills as a side
        // effect while each room passes, so it is complete only once collect has finished, which
        // is when onKeyDataLoaded reads it.
        api.getTUserBuilding(userId)
                .flatMap(result -> Observable.fromIterable(result.getData()))
                .doOnNext(rooms::add)
                .concatMap(room -> api.getGateMachineByBuildingIdAndTUserId(userId, room.getBuildingId()))
                .collect(ArrayList<GateMachineByBuildingIdAndUserId>::new, (gates, result) -> gates.addAll(result.getData()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gates -> onKeyDataLoaded(rooms, gates, startId), e -> {
                    Logger.error("获取钥匙数据失败: " + e);
                    stopSelf(startId);
                });
        // If the process dies mid-load the service is not restarted; the next start runs the whole
        // chain again.
        return START_NOT_STICKY;
    }

    private void onKeyDataLoaded(List<TUserBuilding> rooms, List<GateMachineByBuildingIdAndUserId> gates, int startId) {
        // Cleared before saving, so gates of rooms missing from this answer do not remain in the
        // cache.
        GateCache.getInstance().clear();
        GateCache.getInstance().saveGateMachines(gates);
        for (TUserBuilding room : rooms) {
            room.save();
        }
        Logger.debug("钥匙数据已更新: " + rooms.size() + "个房间, " + gates.size() + "个门口机");
        EventBusMessage message = new EventBusMessage();
        message.setMessage("showFirstGate");
        EventBus.getDefault().post(message);
        // stopSelf with this start id stops the service only when no newer start has arrived, so
        // overlapping starts each finish their own load.
        stopSelf(startId);
    }
}
