/*
 * Runs the lottery screen. Participants and winners live in SQLite tables behind LotteryDbHelper
 * and are mirrored into two lists shown by adapters. A chain of HashedStamp blocks is loaded from
 * the blockchain table and grows by one block per new winner. A hash over participants, winners
 * and metadata is stored, recomputed after saving winners, and a warning appears when the two
 * differ. onCreate must keep its order, since the refresh methods need the adapters and the first
 * hash needs the filled tables; the activity also starts ads, requests consent information and can
 * build the consent form in a WebView.
 */
package com.valrolio.tokentombola;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import adclient.AdControl;
import adclient.AdViewClient;
import adclient.FormClient;

import base.BaseActivity;
import base.ViewPostAction;

import tasks.ConsentUpdateTask;

import update.InfoUpdater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import remote.RemoteErrors;

import chain.BlockchainStore;

import util.HashUtil;

import consent.ClientProvider;
import consent.ConsentComponent;
import consent.ConsentError;
import consent.ConsentInfo;
import consent.FormBridge;
import consent.FormComponent;
import consent.FormComponentBuilder;
import consent.FormConfig;
import consent.FormDependencies;
import consent.FormHost;
import consent.FormLoadCallback;
import consent.FormLoader;
import consent.FormWebView;
import consent.FormWebViewClient;
import consent.MainThread;

import banner.BannerView;
import banner.BannerViewBase;

import contract.ResultContract;

import requestparams.ConsentParams;

import adinit.AdsInitializer;

import app.syvanex.ActivityResultHandler;
import app.syvanex.ButtonBinder;
import app.syvanex.ConsentErrorListener;
import app.syvanex.ConsentLoadListener;
import app.syvanex.EmptyListener;
import app.syvanex.HashedStamp;
import app.syvanex.LotteryDbHelper;
import app.syvanex.NameListAdapter;
import app.syvanex.PostedTask;
import app.syvanex.PrefsTextWatcher;
import app.syvanex.WinnerListAdapter;

public class TokenSyvanex extends BaseActivity {


    public LotteryDbHelper databaseHelper;
    public BannerView adView;
    public ListView participantsList, winnersList;
    public final ActivityResultLauncher openListLauncher;
    public final ActivityResultLauncher exportLauncher;
    public final ActivityResultLauncher importLauncher;

    public BlockchainStore blockchain;
    public RelativeLayout generateLayout,
            resetLayout,
            openListLayout,
            settingsLayout,
            allSettingsLayout,
            foldLayout,
            checkLayout,
            allCheckLayout,
            dbExportLayout,
            dbImportLayout,
            blockCheckLayout,
            dbCheckLayout,
            addLayout,
            allAddLayout,
            addListLayout,
            addPartLayout,
            allAddFoldLayout,
            addDetailLayout,
            addFoldLayout,
            personLayout,
            addPressLayout,
            allPersonLayout,
            personFoldLayout,
            backgroundLayout,
            aboutLayout;
    public TextView participantCountText, winnerCountText, newWinnersText;
    public NameListAdapter participantsAdapter;
    public ArrayAdapter winnersAdapter;
    /**
     * participants is final and is only cleared and refilled, so the adapter built over it keeps
     * seeing the current contents; winners is replaced once, in onCreate.
     */
    public final ArrayList participants = new ArrayList();
    public EditText participantInput, participantListInput, winnerCountInput;
    public ArrayList winners = new ArrayList();
    public FrameLayout adContainer;
    public TokenSyvanex activity;
    public boolean backgroundEnabled = true;
    public String savedWinnerCount = "";
    public ConsentInfo consentManager;


    public TokenSyvanex() {
        super();
        // The three launchers are final fields, so they are assigned here, before onCreate; the
        // codes 0, 1 and 2 given to ActivityResultHandler are all that tells them apart.
        openListLauncher = registerForResult(new ActivityResultHandler(this, 0), new ResultContract());
        exportLauncher = registerForResult(new ActivityResultHandler(this, 1), new ResultContract());
        importLauncher = registerForResult(new ActivityResultHandler(this, 2), new ResultContract());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toktom);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity=this;

        AdsInitializer.initialize(this, new EmptyListener());

        adContainer = findViewById(R.id.ad_view_container);
        // View.post queues the task on the main thread, so it runs only after onCreate has
        // returned and the rest of the screen is set up.
        adContainer.post(new PostedTask(19,this));

        // ADS CONSENT
        // Request an update to the consent information.
        ConsentParams builder = new ConsentParams();
        builder.tagForUnderAgeOfConsent = false;
        // The params are built from the builder, whose only setting here is the under-age flag,
        // set to false.
        ConsentParams params = new ConsentParams(builder);

        // Obtain a consentManager and request consent information.
        ConsentInfo info = consentManager = ConsentComponent.get(this).consentInfoProvider.get();
        ConsentLoadListener loadListener = new ConsentLoadListener(this);
        ConsentErrorListener errorListener = new ConsentErrorListener();
        // The update task runs on the updater's own executor and is handed both listeners; the
        // cast requires that executor to be an Executor.
        InfoUpdater updater = info.updater;
        ((Executor) updater.executor).execute(new ConsentUpdateTask(updater, this, params, loadListener, errorListener));


        generateLayout = findViewById(R.id.laygen);
        resetLayout = findViewById(R.id.layreset);
        openListLayout = findViewById(R.id.layopenlst);
        settingsLayout = findViewById(R.id.layset);
        allSettingsLayout = findViewById(R.id.layallset);
        foldLayout = findViewById(R.id.layfold);
        checkLayout = findViewById(R.id.laychek);
        allCheckLayout = findViewById(R.id.layallchek);
        dbExportLayout = findViewById(R.id.laydbexp);
        dbImportLayout = findViewById(R.id.layimpdb);
        blockCheckLayout = findViewById(R.id.layblkchk);
        dbCheckLayout = findViewById(R.id.laydbchk);
        addLayout = findViewById(R.id.layadd);
        allAddLayout = findViewById(R.id.laalladd);
        addListLayout = findViewById(R.id.layaddlst);
        addPartLayout = findViewById(R.id.addpart);
        allAddFoldLayout = findViewById(R.id.layalladdfold);
        addDetailLayout = findViewById(R.id.layaddd);
        addFoldLayout = findViewById(R.id.layadfold);
        personLayout = findViewById(R.id.ladpers);
        addPressLayout = findViewById(R.id.layadprss);
        allPersonLayout = findViewById(R.id.laypersalll);
        personFoldLayout = findViewById(R.id.laypersfoldd);
        aboutLayout = findViewById(R.id.layabb);

        backgroundLayout = findViewById(R.id.layepngle);

        participantCountText = findViewById(R.id.tvParticipantCount);
        winnerCountText = findViewById(R.id.tvWinnerCount);
        newWinnersText= findViewById(R.id.txtvwinew);
        participantInput = findViewById(R.id.etParticipant);
        participantListInput = findViewById(R.id.etParticipantList);
        winnerCountInput = findViewById(R.id.etNumberOfWinners);

        participantsList = findViewById(R.id.lvParticipants);
        winnersList = findViewById(R.id.lvWinners);



        // The five expandable panels start hidden.
        allSettingsLayout.setVisibility(View.INVISIBLE);
        allCheckLayout.setVisibility(View.INVISIBLE);
        allAddLayout.setVisibility(View.INVISIBLE);
        addDetailLayout.setVisibility(View.INVISIBLE);
        allPersonLayout.setVisibility(View.INVISIBLE);


        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // When nothing was saved, the background flag defaults to true and the winner count to the
        // empty string.
        backgroundEnabled = sharedPreferences.getBoolean("blpngl_key", true);
        savedWinnerCount = sharedPreferences.getString("strnumb_key", "");

        databaseHelper = new LotteryDbHelper(this);

        blockchain = new BlockchainStore(25);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        // Rows come in ascending block_index, so each block lands at the list position that
        // matches its index.
        Cursor cursor = db.rawQuery("SELECT * FROM blockchain ORDER BY block_index ASC", null);
        // Saved rows start with the first block, so they replace the one the store starts with.
        if (cursor.getCount() > 0) blockchain.blocks.clear();
        while (cursor.moveToNext()) {
            int index = cursor.getInt(cursor.getColumnIndexOrThrow("block_index"));
            long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
            String data = cursor.getString(cursor.getColumnIndexOrThrow("data"));
            String prev = cursor.getString(cursor.getColumnIndexOrThrow("previous_hash"));
            String hash = cursor.getString(cursor.getColumnIndexOrThrow("hash"));

            // Each block is rebuilt from its index, previous hash and data, then takes its saved
            // timestamp and hash, so loaded blocks keep the values stored for them.
            HashedStamp s = new HashedStamp(index, prev, data);
            s.timestamp = timestamp;
            s.hash = hash;
            blockchain.blocks.add(s);
        }
        cursor.close();
        db.close();

        // The text is set before the PrefsTextWatcher is added below, so restoring it does not
        // fire that watcher.
        winnerCountInput.setText(savedWinnerCount);

        // From here on, winners is a new list shared by participantsAdapter and by
        // WinnerListAdapter, which refreshWinners notifies as winnersAdapter.
        winners = new ArrayList<>();
        participantsAdapter = new NameListAdapter(this, participants,winners);
        participantsList.setAdapter(participantsAdapter);
        winnersAdapter = new WinnerListAdapter(this, winners);
        winnersList.setAdapter(winnersAdapter);

        if (backgroundEnabled) {
            backgroundLayout.setBackgroundResource(R.drawable.epnglek);
        } else {
            backgroundLayout.setBackgroundResource(R.drawable.epngle);
        }

        // Both refresh calls notify the adapters, so they must come after the adapters are created
        // just above.
        refreshParticipants();
        refreshWinners();

// Initialize the hash after refreshing participants and winners
        if (databaseHelper.readStoredHash() == null) {
            // This runs only when no hash is stored yet: the first hash is taken over the tables
            // as they stand, which gives later checks a starting value.
            String trusted = computeHash();
            databaseHelper.storeHash(trusted);
            Log.d("IntegrityDebug", "Initial hash saved: " + trusted);
        }

        // Add TextWatcher to the winnerCountInput
        winnerCountInput.addTextChangedListener(new PrefsTextWatcher(this));


//*********** CLICK LISTENERS ***********

        ButtonBinder.bind(this, 16, blockCheckLayout);
        // Together with the bind just above, the codes 0 to 19 are each given once, to one layout
        // each.
        ButtonBinder.bind(this, 17, backgroundLayout);
        ButtonBinder.bind(this, 18, generateLayout);
        ButtonBinder.bind(this, 19, aboutLayout);
        ButtonBinder.bind(this, 0, personFoldLayout);
        ButtonBinder.bind(this, 1, addPressLayout);
        ButtonBinder.bind(this, 2, personLayout);
        ButtonBinder.bind(this, 3, addFoldLayout);
        ButtonBinder.bind(this, 4, allAddFoldLayout);
        ButtonBinder.bind(this, 5, addPartLayout);
        ButtonBinder.bind(this, 6, addListLayout);
        ButtonBinder.bind(this, 7, addLayout);
        ButtonBinder.bind(this, 8, dbCheckLayout);
        ButtonBinder.bind(this, 9, checkLayout);
        ButtonBinder.bind(this, 10, dbExportLayout);
        ButtonBinder.bind(this, 11, dbImportLayout);
        ButtonBinder.bind(this, 12, foldLayout);
        ButtonBinder.bind(this, 13, settingsLayout);
        ButtonBinder.bind(this, 14, openListLayout);
        ButtonBinder.bind(this, 15, resetLayout);



        
    }

    /**
     * Builds the consent form and loads its HTML into a FormWebView, reporting to a fresh pair of
     * listeners. It must be called on the main thread, or it throws IllegalStateException.
     */
    public final void showHtmlDialog() {

        ConsentLoadListener loadListener = new ConsentLoadListener(this);

        ConsentErrorListener errorListener = new ConsentErrorListener();

        FormLoader loader = ConsentComponent.get(this).formLoaderProvider.get();
        Handler handler = MainThread.handler;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        FormConfig config = loader.formConfig.get();
        // With no form config, the error goes to the error listener and no form is loaded.
        if (config == null) {
            errorListener.onConsentFormLoadFailure(new ConsentError("No available form can be built.", 3).build());
        } else {
            FormComponentBuilder formBuilder = loader.builderProvider.get();
            formBuilder.config = config;
            // The host comes from a FormComponent made from the builder's component and the same
            // config, and its dependencies supply the bridge and client that the web view needs.
            FormHost host = new FormComponent(formBuilder.component, config).hostProvider.get();
            FormDependencies dependencies = (FormDependencies) host.dependencies;
            FormBridge bridge = dependencies.bridgeProvider.get();
            Handler mainHandler = MainThread.handler;
            HashUtil.checkNotNull(mainHandler);
            FormClient client = ((ClientProvider) dependencies.clientProvider).get();
            // Build the web view that renders the consent form
            FormWebView webView = new FormWebView(bridge, mainHandler, client);
            host.webView = webView;
            // The layout shows through behind the form.
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new FormWebViewClient(webView));
            // The load callback is set before loading starts, so the outcome of the load can reach
            // the two listeners.
            host.loadCallback.set(new FormLoadCallback(loadListener, errorListener));
            WebView hostView = host.webView;
            FormConfig hostConfig = host.config;
            // The HTML comes from the host's config and is loaded against its base URL as
            // text/html in UTF-8, with no history URL.
            hostView.loadDataWithBaseURL(hostConfig.baseUrl, hostConfig.html, "text/html", "UTF-8", null);
            // The task with code 14 runs on the main handler 10000 ms, that is 10 seconds, after
            // the load is started.
            mainHandler.postDelayed(new PostedTask(14, host), 10000L);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Each lifecycle hook forwards to the banner's AdControl only when both adView and that
        // control are non-null; a RemoteException is logged and not rethrown, so the activity
        // carries on.
        BannerViewBase view = adView;
        if (view != null) {
            AdViewClient client = view.client;
            try {
                AdControl control = client.control;
                if (control != null) {
                    control.resume();
                }
            } catch (RemoteException e) {
                RemoteErrors.log(e);
            }
        }

    }

    @Override
    public final void onPause() {
        super.onPause();

        // Same guard as onResume, forwarding a pause.
        BannerViewBase view = adView;
        if (view != null) {
            AdViewClient client = view.client;
            try {
                AdControl control = client.control;
                if (control != null) {
                    control.pause();
                }
            } catch (RemoteException e) {
                RemoteErrors.log(e);
            }
        }

    }

    /** Called before the activity is destroyed. */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Destroy the AdView.
        BannerViewBase view = adView;
        if (view != null) {
            AdViewClient client = view.client;
            try {
                AdControl control = client.control;
                if (control != null) {
                    control.destroy();
                }
            } catch (RemoteException e) {
                RemoteErrors.log(e);
            }
        }
    }

    /**
     * Copies participants, drops every name that is already a winner and returns numberOfWinners
     * of the rest in random order. For example, participants A, B, C, D with winner B and
     * numberOfWinners 2 leave A, C and D, and two of those are returned. It throws
     * IllegalStateException when nobody is eligible and IllegalArgumentException when more are
     * asked for than remain. Zero gives an empty list, and a negative count makes subList throw
     * IndexOutOfBoundsException.
     */
    public static List selectRandomWinners(TokenSyvanex lottery, int numberOfWinners) {
        List<String> eligibleParticipants = new ArrayList<>(lottery.participants);
        eligibleParticipants.removeAll(lottery.winners);
        if (eligibleParticipants.isEmpty()) {
            throw new IllegalStateException("No eligible participants available.");
        }
        if (numberOfWinners > eligibleParticipants.size()) {
            throw new IllegalArgumentException("Cannot select more winners than eligible participants.");
        }
        Collections.shuffle(eligibleParticipants);
        // The result is a view over the local copy, so the activity's own lists are not touched.
        return eligibleParticipants.subList(0, numberOfWinners);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reloads participants from the table, taking column 1 of each row, then notifies the adapter
     * and updates the counts.
     */
    public final void refreshParticipants() {
        participants.clear();
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM participants", null);
        while (cursor.moveToNext()) {
            participants.add(cursor.getString(1));
        }
        cursor.close();
        participantsAdapter.notifyDataSetChanged();
        updateCounts();
    }

    /**
     * The same reload for winners, into the list object that both adapters share.
     */
    public final void refreshWinners() {
        winners.clear();
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM winners", null);
        while (cursor.moveToNext()) {
            winners.add(cursor.getString(1));
        }
        cursor.close();
        winnersAdapter.notifyDataSetChanged();
        updateCounts();
    }

    /**
     * Rewrites the whole blockchain table from memory on each call.
     */
    public final void saveBlockchain() {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        db.execSQL("DELETE FROM blockchain"); // Clear existing
        // Each block is written with its index, timestamp, data, previous hash and hash, the same
        // columns that onCreate reads back.
        for (HashedStamp s : blockchain.blocks) {
            ContentValues values = new ContentValues();
            values.put("block_index", s.index);
            values.put("timestamp", s.timestamp);
            values.put("data", s.data);
            values.put("previous_hash", s.previousHash);
            values.put("hash", s.hash);
            db.insert("blockchain", null, values);
        }
        db.close();
    }

    /**
     * Counts are list sizes, so a name that appears twice counts twice.
     */
    public final void updateCounts() {
        participantCountText.setText("Participants: " + participants.size());
        winnerCountText.setText("Winners: " + winners.size());
    }

    /**
     * Each selected name that is neither a winner already nor handled earlier in this call is
     * moved from participants to winners, in the database and in memory, and gets a new block. The
     * chain is then saved, the stored hash is checked against a fresh one, and the lists and "New"
     * label are updated. Duplicate or already-won names in selectedWinners are skipped.
     */
    public static void saveWinners(TokenSyvanex lottery, List selectedWinners) {
        ArrayList<String> newWinners = new ArrayList<>();
        for (Object winner : selectedWinners) {
            if (!lottery.winners.contains(winner) && !newWinners.contains(winner)) {
                SQLiteDatabase db = lottery.databaseHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("name", (String)winner);
                db.insert("winners", null, values);
                db.close();

                lottery.databaseHelper.refreshHash();
                // The hash stored here is taken after the winner row is added and before the
                // participant row is deleted below.
                String newHash = lottery.computeHash();
                lottery.databaseHelper.storeHash(newHash);

                SQLiteDatabase pdb = lottery.databaseHelper.getWritableDatabase();
                // Deletes every participant row with this name, not just one.
                pdb.delete("participants", "name = ?", new String[]{(String)winner});
                pdb.close();

                lottery.databaseHelper.refreshHash();

                // removeAll with a singleton drops every in-memory copy of the name, matching the
                // delete above.
                lottery.participants.removeAll(Collections.singleton((String)winner));
                List<HashedStamp> chain = lottery.blockchain.blocks;
                // Needs at least one block in the chain. For example, with blocks 0 to 2, the new
                // block gets index 3, block 2's hash as its previous hash and the winner's name as
                // its data.
                HashedStamp prev = chain.get(chain.size() - 1);
                HashedStamp newBlock = new HashedStamp(chain.size(), prev.hash, (String)winner);
                chain.add(newBlock);

                newWinners.add((String)winner);
            }
        }

        // The whole chain is rewritten even when no winner was added.
        lottery.saveBlockchain();

        String trusted = lottery.computeHash();
        String stored = lottery.databaseHelper.readStoredHash();
        // A mismatch only shows a toast; the winners already saved stay saved.
        if (!trusted.equals(stored)) {
            Toast.makeText(lottery, "Database integrity compromised!", Toast.LENGTH_SHORT).show();
        }

        // winners gains the new names before the list showing it is notified.
        lottery.winners.addAll(newWinners);
        // With no new names, the adapter, the label and the posted action are left alone.
        if (newWinners.size() > 0) {
            WinnerListAdapter ad = (WinnerListAdapter) lottery.winnersList.getAdapter();
            if (ad != null) {
                // The adapter's highlighted list holds only this call's new names; picking two new
                // winners highlights just those two.
                ad.highlighted = newWinners;
                ad.notifyDataSetChanged();
            }

            if (!newWinners.isEmpty()) {
                // The action with code 5 is posted to the winners list, so it runs on the main
                // thread no earlier than the return of this method.
                lottery.winnersList.post(new ViewPostAction(lottery, 5, newWinners));
                // For example, three new winners give "3 New".
                lottery.newWinnersText.setText(newWinners.size() + " New");
            }


        }

        lottery.participantsAdapter.notifyDataSetChanged();
        lottery.updateCounts();
    }

    /**
     * Concatenates, with no separators, trimmed lower-case participant names by id, then winner
     * names by id, then each metadata key and value by key, and hashes the result with
     * HashUtil.hash. For example, participants " Ann" and "BOB" with winner "Cy" and no metadata
     * give "annbobcy". Changes only in case or in surrounding spaces leave the hash the same.
     */
    public final String computeHash() {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        StringBuilder data = new StringBuilder();

        Cursor pc = db.rawQuery("SELECT name FROM participants ORDER BY id ASC", null);
        while (pc.moveToNext()) {
            data.append(pc.getString(0).trim().toLowerCase());
        }
        pc.close();

        Cursor wc = db.rawQuery("SELECT name FROM winners ORDER BY id ASC", null);
        while (wc.moveToNext()) {
            data.append(wc.getString(0).trim().toLowerCase());
        }
        wc.close();

        // Leaving out the database_hash row keeps that row's value from changing the result.
        Cursor mc = db.rawQuery("SELECT `key`, value FROM metadata WHERE `key` != 'database_hash' ORDER BY `key` ASC", null);
        while (mc.moveToNext()) {
            data.append(mc.getString(0).trim().toLowerCase());
            data.append(mc.getString(1).trim().toLowerCase());
        }
        mc.close();

        return HashUtil.hash(data.toString());
    }

}
