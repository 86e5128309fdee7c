/*
 * Sends a JSON request to a component endpoint and hands each kind of media array in the reply to
 * a matching hook, along with one bean held since construction. start posts with the current
 * user's token, checks the reply, and then visits twelve fixed keys in a fixed order, from
 * "pictures" to "specials". The hooks for pictures, videos and audios must be written by
 * subclasses, while the rest do nothing unless overridden. getContentMap is offered to hooks for
 * turning an array of objects into a map keyed by id.
 */
package com.norrenia.reportback.business;

import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.reportback.utils.Uitls;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ComponentHelper<D> {

    /**
     * The target every hook writes into; start passes this same instance to each hook it calls.
     */
    private D bean;

    public ComponentHelper(D bean) {
        this.bean = bean;
    }

    /**
     * Returns true once every present hook has run, and false if anything in the request, parsing
     * or hooks throws; hooks called before the failure keep their changes on the bean.
     */
    public boolean start(String url, JSONObject jsonObject) {
        try {
            // The token comes from AppUserManager on every call, not from any token a caller
            // holds.
            String result = HttpUtil.execute(url, new HttpParameters(jsonObject), AppUserManager.getInstance().getCurrentToken());
            Uitls.checkHttpResponseError(result);
            JSONObject objResult = new JSONObject(result);
            JSONArray array;

            // optJSONArray gives null for a missing key or a non-array value, and empty arrays are
            // skipped too, so a hook only ever sees at least one element.
            if ((array = objResult.optJSONArray("pictures")) != null && array.length() > 0) {
                onSetPictures(bean, array);
            }

            if ((array = objResult.optJSONArray("videos")) != null && array.length() > 0) {
                onSetVideos(bean, array);
            }

            if ((array = objResult.optJSONArray("audios")) != null && array.length() > 0) {
                onSetAudios(bean, array);
            }

            if ((array = objResult.optJSONArray("lives")) != null && array.length() > 0) {
                onSetLives(bean, array);
            }

            if ((array = objResult.optJSONArray("picturesets")) != null && array.length() > 0) {
                onSetPictureSets(bean, array);
            }

            if ((array = objResult.optJSONArray("users")) != null && array.length() > 0) {
                onSetUsers(bean, array);
            }

            if ((array = objResult.optJSONArray("contents")) != null && array.length() > 0) {
                onSetContents(bean, array);
            }
            if ((array = objResult.optJSONArray("shows")) != null && array.length() > 0) {
                onSetShows(bean, array);
            }

            if ((array = objResult.optJSONArray("questionnaires")) != null && array.length() > 0) {
                onSetQuestionnaires(bean, array);
            }

            if ((array = objResult.optJSONArray("votes")) != null && array.length() > 0) {
                onSetVotes(bean, array);
            }

            if ((array = objResult.optJSONArray("signups")) != null && array.length() > 0) {
                onSetSignups(bean, array);
            }

            if ((array = objResult.optJSONArray("specials")) != null && array.length() > 0) {
                onSetSpecials(bean, array);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public abstract void onSetPictures(D bean, JSONArray jsonArray);

    public abstract void onSetVideos(D bean, JSONArray jsonArray);

    public abstract void onSetAudios(D bean, JSONArray jsonArray);

    /**
     * Default hooks are empty so a subclass overrides only the kinds it stores.
     */
    public void onSetLives(D bean, JSONArray jsonArray) {
    }

    public void onSetPictureSets(D bean, JSONArray jsonArray) {
    }

    public void onSetUsers(D bean, JSONArray jsonArray) {
    }

    public void onSetContents(D bean, JSONArray jsonArray) {
    }

    public void onSetShows(D bean, JSONArray jsonArray) {
    }

    public void onSetQuestionnaires(D bean, JSONArray jsonArray) {
    }

    public void onSetVotes(D bean, JSONArray jsonArray) {
    }

    public void onSetSignups(D bean, JSONArray jsonArray) {
    }

    public void onSetSpecials(D bean, JSONArray jsonArray) {
    }


    /**
     * Returns null for a null array, otherwise a map from each object's "id" to its Gson-parsed
     * form. optLong yields 0 for a missing id, and such entries are dropped; a repeated id keeps
     * the later object. For example, [{"id":5},{"name":"x"},{"id":5}] gives one entry under key 5,
     * holding the third object.
     */
    public final <T> HashMap<Long, T> getContentMap(JSONArray array, Class<T> objClass) {
        if (array != null) {

            HashMap<Long, T> map = new HashMap<>();
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {

                JSONObject obj = array.optJSONObject(i);
                T t = gson.fromJson(obj.toString(), objClass);
                long id = obj.optLong("id");

                if (id != 0) {
                    map.put(id, t);
                }
            }
            return map;
        }

        return null;
    }

}
