/*
 * Singleton that must be given a Context through init before loadUser is called; the other methods
 * go straight to LitePal tables. Gate and room rows live in two tables, while the owner's id is
 * kept separately in the gate_cache SharedPreferences file.
 */
package com.hyphenate.chatui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalbenix.securitycommunity.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.securitycommunity.bean.TUserBuilding;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's gates and rooms, kept on the device through LitePal so they outlast a restart.
 * It holds one user at a time: loadUser empties it when another user signs in, clear empties it at
 * logout. KeyDataService refills it: clear, then saveGateMachines with the gates and save() on each room.
 */
public class GateCache {
    private static GateCache instance;
    private Context context;

    public static GateCache getInstance() {
        if (instance == null) {
            instance = new GateCache();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /** Called at login: keeps the cache if it is this user's, else empties it for them. */
    public void loadUser(String userId) {
        SharedPreferences preferences = context.getSharedPreferences("gate_cache", Context.MODE_PRIVATE);
        // On a first launch no id is stored, so the cache is also cleared; the new id is written
        // with apply, which saves asynchronously.
        if (!userId.equals(preferences.getString("userId", null))) {
            clear();
            preferences.edit().putString("userId", userId).apply();
        }
    }

    public void clear() {
        // Deletes every row of both tables, whoever they belong to.
        DataSupport.deleteAll(GateMachineByBuildingIdAndUserId.class);
        DataSupport.deleteAll(TUserBuilding.class);
    }

    public List<GateMachineByBuildingIdAndUserId> getAllGateMachines() {
        return DataSupport.findAll(GateMachineByBuildingIdAndUserId.class);
    }

    /** A gate read from the cache is updated in place; a new one is added. */
    public void saveGateMachines(List<GateMachineByBuildingIdAndUserId> gates) {
        for (GateMachineByBuildingIdAndUserId gate : gates) {
            gate.save();
        }
    }

    /**
     * Filters all stored gates in memory. TextUtils.equals treats two nulls as equal, so a null
     * communityId returns the gates that have none.
     */
    public List<GateMachineByBuildingIdAndUserId> getGatesByCommunity(String communityId) {
        List<GateMachineByBuildingIdAndUserId> gates = new ArrayList<>();
        for (GateMachineByBuildingIdAndUserId gate : getAllGateMachines()) {
            if (TextUtils.equals(communityId, gate.getCommunityId())) {
                gates.add(gate);
            }
        }
        return gates;
    }

    public List<TUserBuilding> getRooms() {
        return DataSupport.findAll(TUserBuilding.class);
    }
}
