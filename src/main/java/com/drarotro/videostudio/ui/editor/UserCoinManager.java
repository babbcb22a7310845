/*
 * Tracks per-material usage permissions in shared preferences, one JSON list of records per
 * material type under a key built from the type. saveCoinRecord creates or resets a record,
 * markCoinRecordUsed records a use, and canUseCoinRecord decides from the record whether the
 * material may be used again. Each call reads and parses the list afresh, and the two writers
 * serialize the whole list back, so nothing is cached between calls.
 */
package com.drarotro.videostudio.ui.editor;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.drarotro.utils.PrefsUtils;
import com.drarotro.videostudio.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class UserCoinManager {
    public static void saveCoinRecord(Context context,String materialId,String materialType,boolean unlocked){
        // Saving replaces any record with the same id by a fresh one, so used, useCount and
        // allowedTags reset and the record moves to the end of the list.
        String json = (String) PrefsUtils.getValue(context,"user_coin_"+materialType,"");
        List<UserCoinRecord> records;
        if(!TextUtils.isEmpty(json)){
            records = GsonUtils.fromJsonToList(json
                    ,new TypeToken<List<UserCoinRecord>>(){}.getType());
        }else{
            records = new ArrayList();
        }
        UserCoinRecord remove = null;
        for(UserCoinRecord record : records){
            if(record.getMaterialId().equals(materialId)){
                remove = record;
                break;
            }
        }
        if(remove != null){
            records.remove(remove);
        }

        UserCoinRecord record = new UserCoinRecord();
        record.setMaterialId(materialId);
        record.setUnlocked(unlocked);
        records.add(record);
        json = GsonUtils.toJson(records);
        PrefsUtils.putValue(context,"user_coin_"+materialType,json);
    }

    /**
     * Does nothing when the type has no stored list or no record matches materialId; only the
     * first match is updated, and the list is written back only then.
     */
    public static void markCoinRecordUsed(Context context,String materialId,List<String> groups,String materialType){
        String json = (String) PrefsUtils.getValue(context,"user_coin_"+materialType,"");
        if(TextUtils.isEmpty(json))return;
        List<UserCoinRecord> records = GsonUtils.fromJsonToList(json
                ,new TypeToken<List<UserCoinRecord>>(){}.getType());
        if(records == null)return;
        for(UserCoinRecord record : records){
            if(record.getMaterialId().equals(materialId)){
                record.setUsed(true);
                // Unlocked records count their uses; locked records instead remember the groups
                // from their first use, and later calls leave those tags unchanged.
                if(record.isUnlocked()){
                    record.setUseCount(record.getUseCount()+1);
                }else{
                    if(record.getAllowedTags() == null){
                        record.setAllowedTags(groups);
                    }
                }
                json = GsonUtils.toJson(records);
                PrefsUtils.putValue(context,"user_coin_"+materialType,json);
                break;
            }
        }
    }

    //验证是否能使用该素材
    public static boolean canUseCoinRecord(Context context
            ,String materialId,List<String> groups,String materialType){
        String json = (String) PrefsUtils.getValue(context,"user_coin_"+materialType,"");
        if(TextUtils.isEmpty(json))return false;
        List<UserCoinRecord> records = GsonUtils.fromJsonToList(json
                ,new TypeToken<List<UserCoinRecord>>(){}.getType());
        if(records == null)return false;
        boolean canUse = false;
        // The first matching record decides the result. Never used means usable. Used and unlocked
        // means usable while useCount is below 3, so after three marks the count is 3 and the
        // answer is false. Used and locked means usable only if the given groups share a tag with
        // the stored ones. No record or no stored list gives false.
        for(UserCoinRecord record : records){
            if(record.getMaterialId().equals(materialId)){
                if(record.isUsed()){
                    if(record.isUnlocked()){
                        //次数限制
                        int MAX_COUNT = 3;
                        if(record.getUseCount() >= MAX_COUNT){
                            break;
                        }else{
                            canUse = true;
                            break;
                        }
                    }else{
                        if(groups == null)break;
                        //分组匹配
                        groups.retainAll(record.getAllowedTags());
                        if(groups.size()<=0){
                            break;
                        }else{
                            canUse = true;
                            break;
                        }
                    }
                }else{
                    canUse = true;
                    break;
                }
            }
        }
        return canUse;
    }


    //素材使用记录
    //当再次使用该素材时，匹配相同内容分组
    static class UserCoinRecord {
        private String materialId;
        /**
         * Set only by markCoinRecordUsed while the record is locked, taken from the groups of its
         * first use.
         */
        private List<String> allowedTags;
        private boolean unlocked;
        /**
         * Incremented only by markCoinRecordUsed while the record is unlocked; canUseCoinRecord
         * compares it against 3.
         */
        private int useCount;
        private boolean used;//是否真实使用了

        public String getMaterialId() {
            return materialId;
        }

        public void setMaterialId(String materialId) {
            this.materialId = materialId;
        }

        public List<String> getAllowedTags() {
            return allowedTags;
        }

        public void setAllowedTags(List<String> allowedTags) {
            this.allowedTags = allowedTags;
        }

        public boolean isUnlocked() {
            return unlocked;
        }

        public void setUnlocked(boolean unlocked) {
            this.unlocked = unlocked;
        }

        public int getUseCount() {
            return useCount;
        }

        public void setUseCount(int useCount) {
            this.useCount = useCount;
        }

        public boolean isUsed() {
            return used;
        }

        public void setUsed(boolean used) {
            this.used = used;
        }



    }
}
