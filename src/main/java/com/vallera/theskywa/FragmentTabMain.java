/*
 * Builds and drives the player screen: onCreateView replaces the activity's content with the
 * player layout, finds its views, sets their fonts and gives each control a listener object built
 * with this fragment. When MainActivity.mediaService is set, it then fills the controls from the
 * service's settings object. A broadcast receiver is registered in OnFilter and unregistered in
 * OffFilter, which onDestroyView calls; uiRunnable and visualizerRunnable run directly and are
 * removed from their handlers there too. initChart makes one AChartEngine series, dataset and
 * renderer, which applyVisualization reuses for both chart styles it puts into chart_container.
 * Static accessors that take an instance give code outside the class access to private views and
 * state.
 */
package com.vallera.theskywa;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.MenuItem;
import com.ralvefen.GeneralSettingsObject;
import com.ralvefen.HistorySaveToFile;
import com.ralvefen.HistorySongs;
import com.ralvefen.ListVisualizationAdapter;
import com.ralvefen.ScrollingTextView;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import net.dslv.DragSortListView;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart.Type;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import unnamed.ProgressUpdater;
import unnamed.VolumeSeekListener;
import unnamed.SleepTimerToggleListener;
import unnamed.SleepTimerLongClickListener;
import unnamed.PrevClickListener;
import unnamed.NextClickListener;
import unnamed.RatingChangeListener;
import unnamed.GestureListener;
import unnamed.TouchForwardListener;
import unnamed.SwipeGestureListener;
import unnamed.PlaylistSelectListener;
import unnamed.VisualizerRunnable;
import unnamed.VisualizerSelectConfirmListener;
import unnamed.DialogDismissListener;
import unnamed.TabVolumeToastCanceller;
import unnamed.PlaybackStatusReceiver4;
import unnamed.EqualizerToggleListener;
import unnamed.ShuffleToggleListener;
import unnamed.RepeatToggleListener;
import unnamed.MuteToggleListener;
import unnamed.PlayPauseListener;
import unnamed.StopPlaybackListener;

/**
 * This fragment builds the player screen straight into the activity content view and also serves
 * as an ActionBar tab listener. Player state is read from MainActivity.mediaService only when checkService()
 * is true.
 */
public class FragmentTabMain extends SherlockFragment implements
        ActionBar.TabListener {

    /**
     * Both handlers are created when the fragment is constructed. OffFilter removes pending
     * callbacks of uiRunnable from uiHandler and of visualizerRunnable from visualizerHandler.
     */
    public Handler uiHandler = new Handler();
    public Handler visualizerHandler = new Handler();
    // Visualization
    public Runnable visualizerRunnable = new VisualizerRunnable(this);
    // контрола UI потока
    public Runnable uiRunnable = new ProgressUpdater(this);
    /**
     * Built in onCreateView with this fragment, registered for SkywaMediaService.SKYWA_ACTION in
     * OnFilter and unregistered in OffFilter.
     */
    private BroadcastReceiver br;
    private TextView tv_url;
    private TextView tv_url_info;
    private ScrollingTextView tv_name;
    private TextView tv_time;
    private TextView tv_audioform;
    private TextView tv_bitrate;
    private TextView tv_freq;
    private CheckedTextView eq;
    private CheckedTextView random;
    private CheckedTextView cycle;
    private CheckedTextView sound;
    private CheckedTextView play;
    private CheckedTextView sleep_mod;
    private SeekBar volume_bar;
    /**
     * Holds three views. The filling code disables all of them and then enables only the one at
     * the service's action index.
     */
    private TextView[] tv_action;
    private ImageButton prev;
    private ImageButton next;
    private RatingBar ratebar;
    private static boolean isVolumeInit = false;
    private static long volume_toast_work = 0;
    /**
     * Static, so every instance shares the last toast built by CreateVolumeToast, and
     * getVolumeToast hands out that one.
     */
    private static Toast toast_volume;
    private String debug_tag = "Player debug log";
    private boolean stopped = false;
    /**
     * Not used inside this class; getGson exposes it.
     */
    private Gson gson = new Gson();

    private ImageButton btnHomeMenu;
    private GeneralSettingsObject gso;
    private ListVisualizationAdapter adapterVis;
    public GestureDetector gestureDetector;
    /**
     * Public so that the gesture listeners given this fragment can read the limits set in
     * onCreateView.
     */
    public int swipeMinDistance;
    public int swipeMaxOffPath;
    public int swipeThresholdVelocity;
    // Sleep end time being picked in the timer dialog.
    public int sleepHour, sleepMinute, sleepSecond;

    /**
     * Set in onTabSelected and removed in onTabUnselected, so an unselect is expected to follow a
     * select on the same listener.
     */
    private Fragment tabFragment;

    // Графики для Visualization
    private GraphicalView mChartView;
    /**
     * Looked up in initChart. applyVisualization then clears it and adds a new chart view to it.
     */
    private LinearLayout container_chart;
    /**
     * The only series in mDataset. Both the bar chart and the line chart read it, so data put into
     * it shows in whichever style is active.
     */
    private XYSeries mSeries;
    private XYMultipleSeriesDataset mDataset;
    private XYMultipleSeriesRenderer mRenderer;
    private XYSeriesRenderer mCurrentSeriesRenderer;

    /**
     * Set from container_chart's size in initChart. That runs inside onCreateView, before the
     * first layout pass, when getHeight and getWidth return 0.
     */
    private int mHeight = 0;
    private int mWidth = 0;

    /**
     * Steps run in a fixed order. The menu-key override and setContentView come first, so every
     * later findViewById searches the new activity layout. initChart needs that layout for
     * chart_container, and the receiver exists before OnFilter registers it. Service state is
     * copied last, once all views are found.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        disableHardwareMenuKey();
        // The player layout becomes the whole activity content, so views are found through
        // getActivity() and not through the inflater or container arguments.
        getActivity().setContentView(R.layout.activity_main);
        setHasOptionsMenu(true);

        // Инициализация переменных для Visualization
        initChart();

        // Must be assigned before OnFilter, which registers this exact object and later
        // unregisters it in OffFilter.
        br = new PlaybackStatusReceiver4(this);
        // включаем фильтер на прием интентов
        OnFilter();
        // Графическая часть
        // название трека
        tv_name = (ScrollingTextView) getActivity().findViewById(R.id.tv_narrow);
        // время
        tv_time = (TextView) getActivity().findViewById(R.id.time_track);
        // формат
        tv_audioform = (TextView) getActivity().findViewById(R.id.tv_format);
        // качество
        tv_bitrate = (TextView) getActivity().findViewById(R.id.tv_masbitrate);
        // частота
        tv_freq = (TextView) getActivity().findViewById(R.id.tv_freq);
        // адреса радио
        tv_url = (TextView) getActivity().findViewById(R.id.tv_url);
        // url дополнительной информации о треке
        tv_url_info = (TextView) getActivity().findViewById(R.id.tv_url_info);
        // еквалайзер
        eq = (CheckedTextView) getActivity().findViewById(R.id.equalizer);
        // Each control's listener is constructed with this fragment, so it can reach the
        // fragment's state through the static accessors below.
        eq.setOnClickListener(new EqualizerToggleListener(this));
        // перемешать
        random = (CheckedTextView) getActivity().findViewById(R.id.random_repeat);
        random.setOnClickListener(new ShuffleToggleListener(this));
        // цикл
        cycle = (CheckedTextView) getActivity().findViewById(R.id.cycle);
        cycle.setOnClickListener(new RepeatToggleListener(this));
        // звук
        sound = (CheckedTextView) getActivity().findViewById(R.id.sound_on_off);
        sound.setOnClickListener(new MuteToggleListener(this));
        // Плей/Паузу
        play = (CheckedTextView) getActivity().findViewById(R.id.play);
        play.setOnClickListener(new PlayPauseListener(this));
        // стоп
        btnHomeMenu = (ImageButton) getActivity().findViewById(R.id.btnHomeMenu);
        btnHomeMenu.setOnClickListener(new StopPlaybackListener(this));

        // Массив текствью
        tv_action = new TextView[3];

        // Радио/Прошлый/Будущий трек
        tv_action[0] = (TextView) getActivity()
                .findViewById(R.id.text_history_last);
        tv_action[1] = (TextView) getActivity()
                .findViewById(R.id.text_full_list);
        tv_action[2] = (TextView) getActivity()
                .findViewById(R.id.text_history_current);
        // шкала громкости
        volume_bar = (SeekBar) getActivity().findViewById(R.id.seekBar);
        volume_bar.setOnSeekBarChangeListener(new VolumeSeekListener(this));

        // Создание Toast
        CreateVolumeToast(getActivity());

        // Fonts load from the app's assets folder by file name. A missing file makes
        // createFromAsset throw, which is not caught here.
        Typeface digital_font = Typeface.createFromAsset(
                getSherlockActivity().getAssets(), "digital-7.ttf");
        tv_time.setTypeface(digital_font);
        tv_audioform.setTypeface(digital_font);
        tv_bitrate.setTypeface(digital_font);
        tv_freq.setTypeface(digital_font);
        eq.setTypeface(digital_font);

        Typeface fxmedia_font = Typeface.createFromAsset(
                getSherlockActivity().getAssets(), "fxmedia.ttf");
        for (int ini = 0; ini < tv_action.length; ini++) {
            tv_action[ini].setTypeface(fxmedia_font);
        }
        random.setTypeface(fxmedia_font);
        cycle.setTypeface(fxmedia_font);
        sound.setTypeface(fxmedia_font);

        // The sleep toggle gets a separate font and both a click listener and a long-click
        // listener.
        sleep_mod = (CheckedTextView) getActivity().findViewById(
                R.id.sleep_mod);
        Typeface font_media = Typeface.createFromAsset(
                getSherlockActivity().getAssets(), "media071.ttf");
        sleep_mod.setTypeface(font_media);
        sleep_mod.setOnClickListener(new SleepTimerToggleListener(this));
        sleep_mod.setOnLongClickListener(new SleepTimerLongClickListener(this));

        // назад
        prev = (ImageButton) getActivity().findViewById(R.id.prev);
        prev.setOnClickListener(new PrevClickListener(this));
        // вперед
        next = (ImageButton) getActivity().findViewById(R.id.next);
        next.setOnClickListener(new NextClickListener(this));
        // рейтингбар
        ratebar = (RatingBar) getActivity().findViewById(R.id.ratingBar);
        // The rating listener is attached before the saved rating is set further down, so that
        // setRating call also reaches it.
        ratebar.setOnRatingBarChangeListener(new RatingChangeListener(this));

        // Проверка на работоспособность сервиса
        if (checkService()) {
            // Обновление состояния перемешивания
            random.setChecked(MainActivity.mediaService.getGso().isShuffle());

            // Checked selects the shuffle_is_off description and unchecked selects shuffle_is_on.
            if (random.isChecked()) {
                random.setContentDescription(getActivity().getResources()
                        .getString(R.string.shuffle_is_off));
            } else {
                random.setContentDescription(getActivity().getResources()
                        .getString(R.string.shuffle_is_on));
            }

            // Обновление статуса повторения
            switch (MainActivity.mediaService.getGso().getRepeat_value()) {
                // Repeat value 0 shows "*" and leaves the toggle's checked state alone. Value 1
                // shows "(" and checks it. Value 2 shows "*" and checks it. Any other value leaves
                // the layout's defaults in place.
                case 0:
                    cycle.setText("*");
                    cycle.setContentDescription(getActivity().getResources()
                            .getString(R.string.repeat_text_off));
                    break;
                case 1:
                    cycle.setText("(");
                    cycle.setChecked(true);
                    cycle.setContentDescription(getActivity().getResources()
                            .getString(R.string.repeat_text_on));
                    break;
                case 2:
                    cycle.setText("*");
                    cycle.setChecked(true);
                    cycle.setContentDescription(getActivity().getResources()
                            .getString(R.string.repeat_text_all));
                    break;
            }

            // Обновление статуса громкости
            sound.setText("$");

            // When not muted, the bar takes the saved volume. When muted, the bar goes to 0, the
            // text becomes "!" and the toggle is unchecked, because setChecked receives !true.
            if (!MainActivity.mediaService.getGso().isSound_off()) {
                volume_bar.setProgress(MainActivity.mediaService.getGso().getVolume_value());
            } else {
                volume_bar.setProgress(0);
                sound.setText("!");
                sound.setChecked(!MainActivity.mediaService.getGso().isSound_off());
            }

            // The toggle's checked state is set only in the muted branch above. When not muted,
            // this test sees the state the layout started with.
            if (sound.isChecked()) {
                sound.setContentDescription(getActivity().getResources()
                        .getString(R.string.volume_on_array));
            } else {
                sound.setContentDescription(getActivity().getResources()
                        .getString(R.string.volume_off_array));
            }
            // Any exception in this block skips all remaining updates without a message. Examples
            // are a null track object or an action index outside 0–2. The later updates cover the
            // equalizer, rating lock, time, visualization and sleep timer.
            try {
                tv_name.setText(MainActivity.mediaService.getGso().getTrackObject()
                        .getAudio_title());
                tv_audioform.setText(MainActivity.mediaService.getGso().getTrackObject()
                        .getAudioformat());
                tv_bitrate.setText(MainActivity.mediaService.getGso().getTrackObject()
                        .getAudiobitrate());
                tv_freq.setText(MainActivity.mediaService.getGso().getTrackObject()
                        .getAudiofrequency());
                ratebar.setRating(MainActivity.mediaService.getGso().getTrackObject()
                        .getRating());

                // While the service reports isPrepared, the URL line shows the prepar_string
                // resource instead of the track's URL.
                tv_url.setText(MainActivity.mediaService.isPrepared() ? getActivity().getResources()
                        .getString(R.string.prepar_string) : MainActivity.mediaService.getGso().getTrackObject()
                        .getUrl_path());
                tv_url_info.setText(MainActivity.mediaService.getGso().getTrackObject()
                        .getFull_infoURL());

                // определения положения действия радио/история
                for (int i = 0; i < tv_action.length; i++)
                    tv_action[i].setEnabled(false);
                // The action value indexes tv_action directly, so only 0, 1 or 2 are usable. Any
                // other value throws into the catch below.
                tv_action[MainActivity.mediaService.getGso().getAction_value()].setEnabled(true);

                // название иконки кнопки
                if (MainActivity.mediaService.getGso().getAction_value() == 0) {
                    // Action value 0 checks the play toggle with the play_playpause description.
                    // Every other value unchecks it and uses state_play.
                    play.setChecked(true);
                    play.setContentDescription(getActivity().getResources()
                            .getString(R.string.play_playpause));
                } else {
                    play.setChecked(false);
                    play.setContentDescription(getActivity().getResources()
                            .getString(R.string.state_play));
                }
                eq.setChecked(MainActivity.mediaService.getGso().isEq_on());

                // если id равен Long.MAX_VALUE, то запрещаем редактировать
                // рейтинг, иначе разрешаем
                if (SkywaMediaService.dataSource.getCurrentTrackIdFromFavorites() == Long.MAX_VALUE)
                    ratebar.setIsIndicator(true);
                else
                    ratebar.setIsIndicator(false);
                // установим текущее время
                parseTrackTime(MainActivity.mediaService.getGso().getCur_time_track());
                // применение визуализации
                applyVisualization(MainActivity.mediaService.getGso().getNumber_vis());
                // Обновления режима таймера
                sleep_mod.setChecked(MainActivity.mediaService.getGso().isTimer_sleep_on());
            } catch (Exception e) {
            }

            // Log has an empty body, so these calls produce no output.
            Log("checkService true");
        }

        // Limits for the background's GestureListener: over 100 px of travel at over 100 px/s, at
        // most 250 px off the line. The chart's swipe listener has the same travel and speed
        // limits but no off-path limit.
        swipeMinDistance = 100;
        swipeMaxOffPath = 250;
        swipeThresholdVelocity = 100;
        // Built after the three limits are set, so the GestureListener sees their values.
        gestureDetector = new GestureDetector(getActivity(),
                new GestureListener(this));

        // Touches on the text area and on the chart area go to separate listeners.
        // applyVisualization shows only one of the two at a time.
        ScrollView background = (ScrollView) getActivity().findViewById(R.id.news_scroll);
        background.setOnTouchListener(new TouchForwardListener(this));

        container_chart.setOnTouchListener(new SwipeGestureListener(this, getActivity()));
        // The returned view comes from the superclass. The screen itself was already put into the
        // activity by setContentView.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    // Отключение фильтра при уничтожении представления
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super.onDestroyView. It unregisters the receiver and stops both runnables,
        // matching the OnFilter call made in onCreateView.
        OffFilter();
    }

    @Override
    public void onTabReselected(Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabSelected(Tab tab, FragmentTransaction ft) {
        // Each selection creates a new instance and adds it to the activity's content frame.
        // onTabUnselected removes that same instance.
        tabFragment = new FragmentTabMain();
        ft.add(android.R.id.content, tabFragment);
        ft.attach(tabFragment);

        if (checkService()) {
            // The tab position is saved in the service's settings only when the service exists.
            MainActivity.mediaService.getGso().setActiveTab(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(Tab tab, FragmentTransaction ft) {
        ft.remove(tabFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Если телефон или планшет имеет аппаратную кнопку меню, то включить
    // виртуальную кнопку
    private void disableHardwareMenuKey() {
        // Uses reflection to set ViewConfiguration's private sHasPermanentMenuKey to false on the
        // instance for this activity. The framework then treats the device as having no hardware
        // menu key, so the action bar shows its overflow button.
        try {
            ViewConfiguration config = ViewConfiguration
                    .get(getActivity());
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            // getDeclaredField throws NoSuchFieldException instead of returning null when the
            // field is absent. That case lands in the catch, which only prints the stack trace.
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true for the three items handled here. Every other item goes to the superclass, and
     * its result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // действия по нажатию историю
            case R.id.action_history:
                startActivity(new Intent(getActivity(),
                        ActivityMyHistory.class));
                break;
            // добавление в историю
            case R.id.action_history_add:
                // Nothing is saved when the title is blank after trimming. Otherwise the title and
                // the current URL line text are stored. While preparing, that URL line holds the
                // prepar_string text.
                if (!tv_name.getText().toString().trim().isEmpty()) {
                    HistorySongs hs = new HistorySongs();
                    hs.setNameSong(tv_name.getText().toString().trim());
                    hs.setInfo(tv_url.getText().toString().trim());
                    new HistorySaveToFile(getActivity(), true).AddTrack(hs);
                }
                break;
            case R.id.action_visualizer:
                VisualizationDialog();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Builds a titleless dialog that lists the names from R.array.vis_array. The OK and Close
     * buttons each get a listener holding the dialog, so they can act on it.
     */
    public void VisualizationDialog() {
        final Dialog vis = new Dialog(getActivity());
        vis.requestWindowFeature(Window.FEATURE_NO_TITLE);
        vis.setContentView(R.layout.vis_dialog);
        ImageView logo_vis = (ImageView) vis.findViewById(R.id.vis_logo_seconds);
        logo_vis.setImageResource(R.drawable.record);
        DragSortListView vis_list = (DragSortListView) vis
                .findViewById(R.id.vis_list);

        String[] names_vis = getActivity().getResources().getStringArray(
                R.array.vis_array);

        // The adapter marks the service's current visualization number. Without a service,
        // adapterVis keeps whatever value it had before, which may be null, and that value is set
        // on the list.
        if (checkService()) {
            adapterVis = new ListVisualizationAdapter(getActivity(),
                    R.layout.vis_dialog_row, names_vis, MainActivity.mediaService
                    .getGso().getNumber_vis());
        }
        vis_list.setAdapter(adapterVis);

        vis_list.setOnItemClickListener(new PlaylistSelectListener(this));
        // получаем кнопку по id
        Button ok = (Button) vis.findViewById(R.id.ok_button_vis);
        ok.setOnClickListener(new VisualizerSelectConfirmListener(this, vis));
        Button close = (Button) vis.findViewById(R.id.close_button_vis);
        close.setOnClickListener(new DialogDismissListener(this, vis));
        vis.show();
    }

    // создание Toast для звука
    public void CreateVolumeToast(Context context) {
        // Builds one short toast, centered on screen with text size 14. The text view is taken as
        // the first child, whether the toast's view is a RelativeLayout or a LinearLayout. Any
        // failure is swallowed, and toast_volume keeps its previous value.
        try {
            toast_volume = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            View tview = toast_volume.getView();
            tview.setBackgroundResource(android.R.drawable.toast_frame);
            if (tview instanceof RelativeLayout) {
                TextView text_message = (TextView) ((RelativeLayout) tview)
                        .getChildAt(0);
                text_message.setTextSize(14);
            }
            if (tview instanceof LinearLayout) {
                TextView text_message = (TextView) ((LinearLayout) tview)
                        .getChildAt(0);
                text_message.setTextSize(14);
            }
            toast_volume.setGravity(Gravity.CENTER_HORIZONTAL
                    | Gravity.CENTER_VERTICAL, 0, 0);
        } catch (Exception e) {
        }
    }

    // покажем диалог величины звука
    public void showVolume(Context context, int volume_percent) {
        // A positive percent uses the dialog_volume text and 0 or below uses dialog_volume_off;
        // both get the number as text. For example, 40 fills "40" into dialog_volume.
        if (volume_percent > 0) {
            toast_volume.setText(String.format(context.getResources().getString(
                            R.string.dialog_volume),
                    Integer.toString(volume_percent)));
        } else {
            toast_volume.setText(String.format(context.getResources().getString(
                            R.string.dialog_volume_off),
                    Integer.toString(volume_percent)));
        }
        toast_volume.show();
        // A new Handler on the calling thread's looper runs TabVolumeToastCanceller 2000 ms after
        // the toast is shown.
        new Handler().postDelayed(new TabVolumeToastCanceller(this), 2000);
    }

    public void Log(String str) {
    }

    // Активация фильтра
    public void OnFilter() {
        // The receiver gets only broadcasts with SkywaMediaService.SKYWA_ACTION. uiRunnable then
        // runs once, directly on the calling thread, in both branches.
        IntentFilter statusIntentFilter = new IntentFilter(SkywaMediaService.SKYWA_ACTION);
        getActivity().registerReceiver(br, statusIntentFilter);
        Log("public void OnFilter()");
        // uiHandler is set when the fragment is constructed, so the else branch is taken only if
        // the field was set to null elsewhere.
        if (uiHandler != null) {
            uiRunnable.run();
        } else {
            uiHandler = new Handler();
            uiRunnable.run();
        }
    }

    // Отключение фильтра
    public void OffFilter() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this must follow a matching OnFilter.
        getActivity().unregisterReceiver(br);
        Log("public void OffFilter()");
        uiHandler.removeCallbacks(uiRunnable);
        visualizerHandler.removeCallbacks(visualizerRunnable);
    }

    // проверка работоспособности сервиса для поставки данных на экран
    public boolean checkService() {
        // A non-null MainActivity.mediaService is the only test for whether player state can be read.
        if (MainActivity.mediaService != null)
            return true;
        else
            return false;
    }

    /**
     * Static entry point so code outside the class can push a time string into the private parser.
     */
    public static void updateTrackTime(FragmentTabMain main, String trackTime) {
        main.parseTrackTime(trackTime);
    }

    /**
     * This parses the given current time as seconds in a double and truncates
     * it. For example, "125.7" shows 02:05, and unparsable text shows 00:00.
     */
    private void parseTrackTime(String trackTime) {
        try {
            // сохраняем значение
            long seconds = (long) Double.parseDouble(trackTime);
            // вызываем ее
            showTrackTime(seconds);
        } catch (NumberFormatException nfe) {
            showTrackTime(0);
        }
    }

    /**
     * Minutes are not capped at 59 and there is no hour field. For example, 3725 s gives minutes
     * 62 and seconds 3725 − 3720 = 5, shown as "62:05". Any exception is swallowed, and the text
     * view is left as it was.
     */
    private void showTrackTime(long time) {
        try {
            // поставка данных на tv с таймером
            final long minutes = TimeUnit.SECONDS.toMinutes(time);
            final long seconds = TimeUnit.SECONDS.toSeconds(time)
                    - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS
                    .toMinutes(time));
            // Every "1" gets a leading space for the timer font, so "01:15" is displayed as "0 1:
            // 15".
            @SuppressLint("DefaultLocale")
            String format_min = String.format("%02d:%02d", minutes, seconds)
                    // Исправленная черта для шрифт
                    // timer
                    .replaceAll("1", " 1");
            tv_time.setText(format_min);
        } catch (Exception e) {
        }
    }

    /**
     * These static accessors take an instance and return its private fields. They give no other
     * access to the chart, the views or the settings.
     */
    public static GraphicalView getChartView(FragmentTabMain main) {
        return main.mChartView;
    }

    public static XYSeries getChartSeries(FragmentTabMain main) {
        return main.mSeries;
    }

    public static XYMultipleSeriesRenderer getChartRenderer(FragmentTabMain main) {
        return main.mRenderer;
    }

    // Инициализация объектов для рисования
    private void initChart() {
        // инициализация
        mSeries = new XYSeries("");
        // The dataset holds only mSeries. Later charts wrap this same dataset and renderer, so
        // their settings stay in effect across style switches.
        mDataset = new XYMultipleSeriesDataset();
        mDataset.addSeries(mSeries);

        // получили цвет бара через аттрибуты
        mCurrentSeriesRenderer = new XYSeriesRenderer();
        // значение цвета
        int colorValue;
        // Reads colorBackgroundVisualization from the activity's theme. If the theme lacks it,
        // getColor returns the default 0, which is fully transparent. The TypedArray is recycled
        // right after the read.
        TypedArray typedArray = getActivity().obtainStyledAttributes(
                new int[]{R.attr.colorBackgroundVisualization});
        // по умоляанию
        colorValue = typedArray.getColor(0, 0);
        typedArray.recycle();
        mCurrentSeriesRenderer.setColor(colorValue);

        // получаем ренедер
        mRenderer = new XYMultipleSeriesRenderer();

        mRenderer.setZoomButtonsVisible(false);

        // The x range 0 to 127 spans 128 positions. The y axis runs from 0 to Integer.MAX_VALUE.
        mRenderer.setXAxisMin(0);
        mRenderer.setXAxisMax(127);
        mRenderer.setYAxisMin(0);
        mRenderer.setYAxisMax(Integer.MAX_VALUE);
        mRenderer.setBarSpacing(0.1);
        mRenderer.setShowLabels(false);
        mRenderer.setShowAxes(false);
        mRenderer.setShowLegend(false);
        mRenderer.setBackgroundColor(Color.TRANSPARENT);
        // Alpha 0 makes the margins transparent, so with the transparent background only the
        // series itself is drawn.
        mRenderer.setMarginsColor(Color.argb(0, 1, 1, 1));
        mRenderer.setApplyBackgroundColor(true);
        // Pan and zoom are turned off on both axes, so touches on the chart don't move it. Those
        // touches are left for the chart container's swipe listener.
        mRenderer.setPanEnabled(false, false);
        mRenderer.setZoomEnabled(false, false);
        // запихиваем в ренедер настройки графика
        mRenderer.addSeriesRenderer(mCurrentSeriesRenderer);
        // This lookup needs setContentView to have already run.
        container_chart = (LinearLayout) getActivity().findViewById(R.id.chart_container);
        mHeight = container_chart.getHeight();
        mWidth = container_chart.getWidth();

        // применяем визуализацию
        if (checkService()) {
            // With a service, the saved visualization number decides the chart style and
            // visibility. Without one, a bar chart is added, and both areas keep the visibility
            // set in the layout.
            applyVisualization(MainActivity.mediaService.getGso().getNumber_vis());
        } else {
            mChartView = ChartFactory.getBarChartView(getActivity(), mDataset, mRenderer, Type.DEFAULT);
            container_chart.addView(mChartView);
        }
    }

    // изменение флага отоборажения визуализации
    public static void updateVisualization(FragmentTabMain main, int position) {
        main.applyVisualization(position);
    }

    // применение визуализации
    private void applyVisualization(int position) {
        // Position 0 shows the text area and stops the visualizer. Position 1 shows a bar chart
        // and position 2 a line chart. Any other value changes nothing.
        switch (position) {
            case 0:
                ((LinearLayout) getActivity().findViewById(R.id.chart_container))
                        .setVisibility(View.GONE);
                ((FrameLayout) getActivity().findViewById(R.id.news_scroll))
                        .setVisibility(View.VISIBLE);
                // Only pending posts are removed. The chart view stays inside the hidden
                // container.
                visualizerHandler.removeCallbacks(visualizerRunnable);
                break;
            case 1:
            case 2:
                ((LinearLayout) getActivity().findViewById(R.id.chart_container))
                        .setVisibility(View.VISIBLE);
                ((FrameLayout) getActivity().findViewById(R.id.news_scroll))
                        .setVisibility(View.GONE);
                // Old chart views are cleared before a new one is added, so repeated calls leave
                // exactly one chart in the container.
                container_chart.removeAllViews();
                // A pending post of visualizerRunnable is cleared before it is run again directly on
                // the calling thread.
                visualizerHandler.removeCallbacks(visualizerRunnable);
                // visualizerHandler was already used on the line above, so the else branch is only
                // for the case where the field was set to null.
                if (visualizerHandler != null) {
                    visualizerRunnable.run();
                } else {
                    visualizerHandler = new Handler();
                    visualizerRunnable.run();
                }
                switch (position) {
                    case 1:
                        // The bar chart and the line chart are both built on the shared mDataset
                        // and mRenderer.
                        mChartView = ChartFactory.getBarChartView(getActivity(), mDataset, mRenderer, Type.DEFAULT);
                        container_chart.addView(mChartView);
                        break;
                    case 2:
                        mChartView = ChartFactory.getLineChartView(getActivity(), mDataset, mRenderer);
                        container_chart.addView(mChartView);
                        break;
                }
                break;
        }
    }

    /**
     * Returns the toast shared by every instance, or null if none has been built yet.
     */
    public static Toast getVolumeToast() {
        return toast_volume;
    }

    /**
     * Within this class, gso is only set through setSettings, so this returns null until that is
     * called.
     */
    public static GeneralSettingsObject getSettings(FragmentTabMain main) {
        return main.gso;
    }

    public static void setSettings(FragmentTabMain main, GeneralSettingsObject gso) {
        main.gso = gso;
    }

    public static TextView getAudioFormatView(FragmentTabMain main) {
        return main.tv_audioform;
    }

    public static TextView getBitrateView(FragmentTabMain main) {
        return main.tv_bitrate;
    }

    public static TextView getFrequencyView(FragmentTabMain main) {
        return main.tv_freq;
    }

    public static CheckedTextView getShuffleToggle(FragmentTabMain main) {
        return main.random;
    }

    public static CheckedTextView getRepeatToggle(FragmentTabMain main) {
        return main.cycle;
    }

    public static CheckedTextView getEqToggle(FragmentTabMain main) {
        return main.eq;
    }

    public static CheckedTextView getSoundToggle(FragmentTabMain main) {
        return main.sound;
    }

    public static CheckedTextView getActionToggle(FragmentTabMain main) {
        return main.play;
    }

    public static CheckedTextView getTimerToggle(FragmentTabMain main) {
        return main.sleep_mod;
    }

    public static SeekBar getVolumeBar(FragmentTabMain main) {
        return main.volume_bar;
    }

    public static ImageButton getPrevButton(FragmentTabMain main) {
        return main.prev;
    }

    public static ImageButton getNextButton(FragmentTabMain main) {
        return main.next;
    }

    public static RatingBar getRatingBar(FragmentTabMain main) {
        return main.ratebar;
    }

    public static TextView[] getActionViews(FragmentTabMain main) {
        return main.tv_action;
    }

    public static ScrollingTextView getTitleView(FragmentTabMain main) {
        return main.tv_name;
    }

    public static TextView getUrlView(FragmentTabMain main) {
        return main.tv_url;
    }

    public static TextView getInfoUrlView(FragmentTabMain main) {
        return main.tv_url_info;
    }

    public static Gson getGson(FragmentTabMain main) {
        return main.gson;
    }

    public static ListVisualizationAdapter getVisualizationAdapter(FragmentTabMain main) {
        return main.adapterVis;
    }
}
