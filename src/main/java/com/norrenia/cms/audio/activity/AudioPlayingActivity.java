/*
 * Shows one audio item and the whole play list, and lets the user pause, resume or switch items.
 * Playback is not owned here: the play button drives the shared MusicAudioPlayMgrIjk singleton
 * directly, while a list tap hands the list and the chosen id to the home router's inner radio
 * view. The button icon is never kept locally; showPlayState re-reads isPlaying from the player
 * after each action, so it matches whatever the player reports.
 */
package com.norrenia.cms.audio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrenia.cms.R;
import com.norrenia.core.base.activity.BaseActivity;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.model.FloatViewEntity;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.audioplayer.MusicAudioPlayMgrIjk;
import com.norrenia.modulecommon.RouteCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮播放器点开的播放页：当前音频(extra "entity")的封面、标题、简介与播放/暂停，下方为整个播放列表
 * (extra "entities")，点一项交给首页的悬浮播放器播放。播放状态变化以 AUDIO_PLAYING_STATE_CHANGE 通知悬浮播放器。
 */
public class AudioPlayingActivity extends BaseActivity {

    private ImageView thumbImage;
    private TextView titleText;
    private TextView descText;
    private ImageView playImage;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_playing);
        thumbImage = findViewById(R.id.audio_playing_thumb);
        titleText = findViewById(R.id.audio_playing_title);
        descText = findViewById(R.id.audio_playing_desc);
        playImage = findViewById(R.id.audio_playing_play);
        findViewById(R.id.audio_playing_back).setOnClickListener(v -> finish());

        // The extras are Serializable and come back untyped, hence the unchecked cast; a missing
        // list becomes empty so the adapter and the item listener below work with no items.
        List<FloatViewEntity> entities = (List<FloatViewEntity>) getIntent().getSerializableExtra("entities");
        if (entities == null) {
            entities = new ArrayList<>();
        }
        // A missing "entity" extra leaves the title, description and cover unset, but the play
        // icon is still refreshed from the player.
        showEntity((FloatViewEntity) getIntent().getSerializableExtra("entity"));

        playImage.setOnClickListener(v -> {
            MusicAudioPlayMgrIjk player = MusicAudioPlayMgrIjk.getInstance();
            // Toggles the shared player; the Intent posted on RxBus lets the floating player
            // follow the change, and the icon here is refreshed afterwards.
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.restart();
            }
            RxBus.getInstance().post(new Intent("AUDIO_PLAYING_STATE_CHANGE"));
            showPlayState();
        });

        List<String> titles = new ArrayList<>();
        for (FloatViewEntity entity : entities) {
            titles.add(entity.getTitle());
        }
        ListView listView = findViewById(R.id.audio_playing_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        // Effectively final copy of entities, needed because the lambda below captures it and
        // entities itself was reassigned above.
        final List<FloatViewEntity> playList = entities;
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            // Sends the whole list plus the tapped item's id so the radio view can play that item
            // within the same list; the header then switches to the tapped item at once.
            intent.putExtra("entities", (Serializable) playList);
            intent.putExtra("audioId", playList.get(position).getId());
            RouteCenter.homeRouter().showInnerRadioView(intent);
            showEntity(playList.get(position));
        });
    }

    private void showEntity(FloatViewEntity entity) {
        if (entity != null) {
            titleText.setText(entity.getTitle());
            descText.setText(entity.getDesc());
            ImageManager.getImageLoader().loadImage(thumbImage, entity.getThumbUrl());
        }
        showPlayState();
    }

    private void showPlayState() {
        playImage.setImageResource(MusicAudioPlayMgrIjk.getInstance().isPlaying() ? R.drawable.float_audio_pause : R.drawable.float_audio_play);
    }
}
