/*
 * Wraps the app's private SharedPreferences file to read and write int, String and boolean values,
 * to store lists of PreferenceString as Gson JSON, and to move values from old keys to new ones.
 * Members that take a Context open the file on each call. The rest use the prefs and the shared
 * editor set by the Context constructor. Every write calls commit, which writes synchronously, so
 * a later read sees it.
 */
package com.mobile.counterappmobile;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DataPersist {
    private SharedPreferences prefs;
    /**
     * One editor is kept for the object's lifetime and reused by SetString, SetBoolean and
     * SetSavedList, so each commit on it writes everything put through it so far.
     */
    private SharedPreferences.Editor editor;

    /**
     * Only this constructor sets prefs and editor, so the members without a Context parameter need
     * an object built here.
     */
    public DataPersist(Context context){
        prefs = context.getSharedPreferences("com.mobile.counterappmobile", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * The older screens pass the context on each call instead of to the constructor, to the
     * members below, which read the same preferences.
     */
    public DataPersist(){
    }

    private SharedPreferences preferences(Context context){
        return context.getSharedPreferences("com.mobile.counterappmobile", Context.MODE_PRIVATE);
    }

    public int GetValue(String prefID, int value, Context context){
        return preferences(context).getInt(prefID, value);
    }

    public void SaveValue(String prefID, int value, Context context){
        preferences(context).edit().putInt(prefID, value).commit();
    }

    public String getTaskName(String prefID, Context context){
        return preferences(context).getString(prefID, "Task");
    }

    public void addSaveCounter(String prefID, int currentValue, int add, Context context){
        SaveValue(prefID, currentValue + add, context);
    }

    /**
     * Reads the stored value, using startPoint when the key is absent, and saves it plus one. With
     * no key and startPoint 5, it saves 6.
     */
    public void addSaveTrack(String prefID, int startPoint, Context context){
        SaveValue(prefID, GetValue(prefID, startPoint, context) + 1, context);
    }

    public void subtractSaveTrack(String prefID, int startPoint, Context context){
        SaveValue(prefID, GetValue(prefID, startPoint, context) - 1, context);
    }

    /**
     * A missing key counts as 0, so adding 4 to an absent key stores 4, and subtracting 2 from one
     * below stores -2.
     */
    public void AddSaveCounter(String prefID, Integer add){
        Integer currentValue = prefs.getInt(prefID,0)+add;
        prefs.edit().putInt(prefID,currentValue).commit();
    }

    public void SubtractSaveCounter(String prefID, Integer subtract){
        Integer currentValue = prefs.getInt(prefID,0)-subtract;
        prefs.edit().putInt(prefID, currentValue).commit();
    }

    public void ResetSaveCounter(String prefID){
        prefs.edit().putInt(prefID,0).commit();
    }

    public void SaveValue(String prefID, Integer value)
    {
        prefs.edit().putInt(prefID,value).commit();
    }
    public int GetValue(String prefID,Integer value)
    {
        return prefs.getInt(prefID,value);
    }

    public void SetString(String prefID, String stringToSave){
        editor.putString(prefID,stringToSave).commit();
    }

    public String GetString(String prefID, String backupString){
        return prefs.getString(prefID,backupString);
    }

    public void SetBoolean(String prefID, boolean booleanToSave){
        editor.putBoolean(prefID,booleanToSave).commit();
    }

    public boolean GetBoolean(String prefID, boolean setting){
        return prefs.getBoolean(prefID,setting);
    }

    public List<PreferenceString> GetSavedList(String prefID){
        Gson gson = new Gson();
        List<PreferenceString> tempList = new ArrayList<>();
        String json = prefs.getString(prefID, "");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // PreferenceString objects for the list.
        Type type = new TypeToken<List<PreferenceString>>(){}.getType();
        tempList = gson.fromJson(json, type);
        return tempList;
    }

    public void SetSavedList(List<PreferenceString> stringList, String prefID){
        Gson gson = new Gson();
        String json = gson.toJson(stringList);

        editor.putString(prefID, json);
        editor.commit();
    }
    public void DeleteSharedPref(String prefID){
        prefs.edit().remove(prefID).commit();
    }

    // Moves a stored value from the old key to the new key, then removes the old key
    public void SetNewDataPersistString(String oldPref, String newPref){
        String oldValue = GetString(oldPref, "Task");
        if(oldValue != "Task"){SetString(newPref,oldValue);}
        // The old key is removed whether or not its value was copied.
        DeleteSharedPref(oldPref);
    }

    public void SetNewDataPersistInt(String oldPref, String newPref){
        Integer oldValue = GetValue(oldPref,-1);
        // Checks that the key exists rather than comparing against the -1 default, so a stored -1
        // is still moved.
        if(prefs.contains(oldPref)){SaveValue(newPref,oldValue);}
        DeleteSharedPref(oldPref);
    }

    public void SetNewDataPersistBool(String oldPref, String newPref){
        boolean oldValue = GetBoolean(oldPref, false);
        // Only a true value is copied. A stored false is dropped along with the old key, which
        // leaves the new key absent, so readers get whatever default they pass.
        if(oldValue != false){SetBoolean(newPref,oldValue);}
        DeleteSharedPref(oldPref);
    }
}
