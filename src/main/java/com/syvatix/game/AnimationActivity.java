/*
 * Runs a baking scene over a chosen dough, then lets the user stamp toppings onto the result by
 * touch. onCreate wires the views, ads and buttons and calls statanim. statanim chains delayed
 * Handler steps and starts Progress_anim, which fills a 19-segment strip and finally calls
 * setMaskView. setMaskView runs saveImageStorage, which captures after_fry_full into a PNG and
 * shows it under the masked stamping frame. A tap in the topping grid turns the page code in
 * number and the cell index into ResourceId, and only then is MyOnTouchListener attached to
 * img_main. Each later press adds one 70 by 70 topping image.
 */
package com.syvatix.game;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Holds the views looked up in onCreate plus a small amount of shared state. position picks one of
 * four dough variants (0..3) for backgrounds and masks. number names the topping page in the grid.
 * ResourceId and resourcelist carry the chosen topping to the touch listener. tempPaths names the
 * snapshot file. Every timed step is posted to a Handler created on the UI thread, so these fields
 * are read and written on that thread, apart from the file write in
 * saveImageStorage.doInBackground.
 */
public class AnimationActivity extends AppCompatActivity {
    LinearLayout linear;
    /**
     * Receives each stamped topping ImageView. setMask is called on it with a dough shadow
     * drawable, first in onCreate and again in onPostExecute according to position.
     */
    MaskableFrameLayout frm_mask_animated;
    /**
     * Hidden by the boil button and shown again in onPostExecute, once the snapshot has been
     * loaded as its background.
     */
    FrameLayout foregroundImage;
    GridView gridview;
    /**
     * Touch source for stamping. MyOnTouchListener is attached to it only after a grid cell is
     * tapped, so touches before any topping choice get no handler from this class.
     */
    SubsamplingScaleImageView img_main;
    /**
     * relativeLayout4 is the topping panel: the category buttons show it and a grid tap hides it.
     * after_fry_full is the view that saveImageStorage captures into the PNG.
     */
    RelativeLayout relativeLayout4, after_fry_full;
    RelativeLayout rel_one, rel_two, rel_three, rel_four;
    ImageView home;
    /**
     * Topping drawables for the next stamp. It is null until RandomizeList first runs, and each
     * grid tap rebuilds it with exactly one entry.
     */
    ArrayList<Integer> resourcelist;
    /**
     * Places one topping image per finger press. On ACTION_DOWN it builds a new imag_x by imag_y
     * ImageView, centres it on the touch point and adds it to frm_mask_animated. ACTION_UP and
     * ACTION_MOVE only reset or restore the tracking fields, so dragging neither moves nor adds
     * images and each press adds exactly one view. The fields below live in this single listener
     * object, so they carry over from one press to the next.
     */
    View.OnTouchListener MyOnTouchListener = new View.OnTouchListener() {
        // Views created during the current press. A fresh list is made on every down and every up,
        // and each down adds its one view.
        ArrayList<ImageView> imageViews = null;
        ImageView imageView;
        // Top-left corner given to the new image, in the touched view's own coordinates, because
        // getX and getY are relative to the view that got the event.
        float initialX, initialY;
        // Zero means no press is being tracked. ACTION_UP writes 0, and ACTION_MOVE treats 0 as
        // unset and copies the start point back in. A press that lands exactly on coordinate 0 is
        // handled the same way as no press.
        float previousX = 0, previousY = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Masking with ACTION_MASK drops the pointer-index bits, so the switch sees the bare
            // action. Second-finger actions such as ACTION_POINTER_DOWN match no case and fall
            // through to return true without effect.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    imageViews = new ArrayList<ImageView>();
                    // Subtracting half the image size centres the image on the finger. Example: a
                    // touch at (200, 300) with imag_x = imag_y = 70 gives 70 / 2 = 35, so initialX
                    // = 165 and initialY = 265, and the view spans 165..235 by 265..335.
                    initialX = event.getX() - imag_x / 2;
                    initialY = event.getY() - imag_y / 2;
                    System.out.println("initialX====>>>>>>>>>>>>>InAnimation" + initialX + "initialY====>>>>>>>>>>>>>InAnimation" + initialY);
                    // A new view for every press, sized by the next line to imag_x by imag_y
                    // pixels, 70 by 70 unless those fields change.
                    imageView = new ImageView(getApplicationContext());
                    imageView.setLayoutParams(new RelativeLayout.LayoutParams(imag_x, imag_y));
                    // RandomizeList always rebuilds resourcelist with a single entry, so with the
                    // shown code this branch is the one taken.
                    if (resourcelist.size() == 1) {
                        imageView.setImageResource(resourcelist.get(0));
                    } else {
                        int i = random.nextInt(resourcelist.size() - 1);
                        imageView.setImageResource(resourcelist.get(i));
                    }
                    // setX and setY position the view against its parent's left and top edges,
                    // using the coordinates computed from img_main's event.
                    imageView.setX(initialX);
                    imageView.setY(initialY);
                    frm_mask_animated.addView(imageView);
                    // Seeding the previous point with the start point marks the press as active
                    // for any ACTION_MOVE that follows.
                    previousX = initialX;
                    previousY = initialY;
                    imageViews.add(imageView);
                    break;
                case MotionEvent.ACTION_UP:
                    // Zero ends the press. The stamped view stays in the frame; only the tracking
                    // state is cleared.
                    previousX = 0;
                    previousY = 0;
                    imageViews = new ArrayList<ImageView>();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move with no recorded previous point, held as 0, falls back to the start
                    // point of the press.
                    if (previousX == 0) {
                        previousX = initialX;
                    }
                    if (previousY == 0) {
                        previousY = initialY;
                    }
                    break;

            }
            // Returning true claims the gesture. A touch listener that returns false on
            // ACTION_DOWN gets no further events for that gesture, so ACTION_UP would never reset
            // the state.
            return true;
        }
    };
    /**
     * Replaced with a new ItemAdapter on every page switch rather than updated in place.
     */
    private ItemAdapter adapter;
    ImageView item_back, item_next, share, boile, image_gravy;
    /**
     * The four menu thumbnails of the current page. Grid cell index 0..3 is an index into this
     * array, and the grid click handler maps the same index to a full-size drawable.
     */
    private int[] images;
    /**
     * Set by RandomizeList, and read only in the touch listener's branch for a list with more than
     * one entry.
     */
    private Random random;
    ImageView back_image, taken, coll;
    RelativeLayout anim_ids, after_own;
    ImageView imagess_1, imagess_2, imagess_3, imagess_4, imagess_5;
    ImageView imagess_6, imagess_7, imagess_8, imagess_9, imagess_10;
    ImageView imagess_11, imagess_12, imagess_13, imagess_14, imagess_15;
    ImageView imagess_16, imagess_17, imagess_18, imagess_19, smoke;
    ImageView image_1, image_2, image_3, image_4, path_image;
    LinearLayout anim_relative;
    private int startIndex = 0;
    ArrayList<Bitmap> Smoke_image = new ArrayList<Bitmap>();

    /**
     * Snapshot file in the app's external Temp folder. doInBackground writes it and onPostExecute
     * reads it back.
     */
    private String tempPaths;
    /**
     * Dough variant index from the Position extra, 0 by default. Values 0..3 select matching
     * backgrounds and masks; any other value leaves those views as they already were.
     */
    private int position;
    /**
     * Drawable decoded from the snapshot file; it becomes foregroundImage's background.
     */
    private Drawable Full_Image;
    /**
     * Picture read from ItemSelectionActivity.tempPath and shown as path_image's background, one
     * of the four layers the sequence slides in and out.
     */
    private Drawable drawable;
    /**
     * Set to true by the boil button just before the sequence is replayed.
     */
    boolean boil = false;

    /**
     * Banner created and loaded in onCreate and destroyed in onDestroy.
     */
    AdView adview;
    /**
     * Full-screen ad. It is created in every onCreate but loaded only on the api_status "off"
     * path. ShowAds and onAdLoaded both call show on it.
     */
    private InterstitialAd interstitialAd;
    /**
     * Static and public, so every instance of this activity and any other class share one value.
     * onCreate loads the interstitial only when it reads "off" and then writes "on". Within one
     * process, a second creation of this activity therefore skips the load unless other code sets
     * "off" again.
     */
    public static String api_status;

    /**
     * Full-size topping drawable for the next stamp. It is fruit_2_hd until a grid tap maps a cell
     * to another resource. A tap whose page and cell match no branch keeps the previous value.
     */
    int ResourceId = R.drawable.fruit_2_hd;
    /**
     * Page of toppings shown in the grid: 1 and 2 are the two ketchup pages, 3 and 4 the herbs
     * pages, 5 and 6 the candy pages. The grid click handler combines it with the cell index to
     * pick ResourceId.
     */
    private int number = 1;
    /**
     * Pixel width and height of every stamped image. The touch handler also halves them to centre
     * the image on the finger.
     */
    int imag_x = 70;
    int imag_y = 70;
    Boolean animation = true;
    String Path;

    /**
     * Wires every view, ad and click handler, sets the dough picture from position, and starts the
     * bake with statanim as its last call. The first timed step of statanim runs one second later
     * and uses taken, path_image, back_image and image_gravy. All of these are looked up above
     * that call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animation);
        // The interstitial object is created before api_status is checked, so loadInterstitialAd
        // and ShowAds always have an object to call, whether or not an ad was loaded.
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_intertial));
        // api_status is read before anything here writes it, so other code must set it before this
        // activity starts. On "off" the ad is requested, and it shows itself as soon as it loads.
        if (api_status.equals("off")) {
            loadInterstitialAd();
        }

        // Written on every creation, so the next onCreate in this process sees "on".
        api_status = "on";
        // Banner of fixed 50 dp height, added to banner_container and loaded at once.
        adview = new AdView(this, getString(R.string.facebook_banner),AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adview);
        adview.loadAd();

        foregroundImage = findViewById(R.id.foregroundImage);
        frm_mask_animated = findViewById(R.id.frm_mask_animated);
        img_main = findViewById(R.id.img_main);

        // Absolute path of the snapshot inside the app-specific external files area, in the form
        // <files dir>/Temp/temp_images.png.
        tempPaths = getExternalFilesDir("Temp").getAbsolutePath() + "/temp_images.png";
        // Dough variant chosen on the previous screen. Without the extra it is 0, the first
        // variant.
        position = getIntent().getIntExtra("Position", 0);
        System.out.println("position======>>>>>>>" + position);

        linear = findViewById(R.id.linear);
        gridview = findViewById(R.id.gridview);

        image_gravy = findViewById(R.id.image_gravy);
        share = findViewById(R.id.share);
        boile = findViewById(R.id.boile);
        home = findViewById(R.id.home);

        // Share opens the system share sheet with a store link for this package.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSharing();
            }
        });

        // finish is called first and ItemSelectionActivity is started afterwards. Starting an
        // activity from one that is finishing still works, so the user lands on the selection
        // screen and this one is gone.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Intent home = new Intent(getApplicationContext(), ItemSelectionActivity.class);
                startActivity(home);
            }
        });

        // Hides the finished pizza layers and the three buttons, then replays the whole bake by
        // calling statanim again. The replay ends in setMaskView as the first run did. That takes
        // a new snapshot, shows the three buttons again and calls ShowAds again.
        boile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                after_own.setVisibility(View.GONE);
                foregroundImage.setVisibility(View.GONE);
                frm_mask_animated.setVisibility(View.GONE);
                boile.setVisibility(View.GONE);
                home.setVisibility(View.GONE);
                share.setVisibility(View.GONE);
                boil = true;
                statanim();
            }
        });

        relativeLayout4 = findViewById(R.id.relativeLayout4);
        after_fry_full = findViewById(R.id.after_fry_full);

        image_1 = findViewById(R.id.image_1);
        image_2 = findViewById(R.id.image_2);
        image_3 = findViewById(R.id.image_3);
        image_4 = findViewById(R.id.image_4);

        item_next = findViewById(R.id.item_next);
        item_back = findViewById(R.id.item_back);

        rel_one = findViewById(R.id.rel_one);
        rel_two = findViewById(R.id.rel_two);
        rel_three = findViewById(R.id.rel_three);
        rel_four = findViewById(R.id.rel_four);

        // Initial mask. onPostExecute replaces it with the dough mask chosen by position, so this
        // one applies only until the first snapshot is done.
        frm_mask_animated.setMask(getResources().getDrawable(R.drawable.dough_3_shadow_hd));
        back_image = findViewById(R.id.back_image);
        taken = findViewById(R.id.taken);
        anim_relative = findViewById(R.id.anim_relative);

        smoke = findViewById(R.id.smoke);
        coll = findViewById(R.id.coll);
        anim_ids = findViewById(R.id.anim_ids);
        after_own = findViewById(R.id.after_own);
        imagess_1 = findViewById(R.id.imagess_1);
        imagess_2 = findViewById(R.id.imagess_2);
        imagess_3 = findViewById(R.id.imagess_3);
        imagess_4 = findViewById(R.id.imagess_4);
        imagess_5 = findViewById(R.id.imagess_5);
        imagess_6 = findViewById(R.id.imagess_6);
        imagess_7 = findViewById(R.id.imagess_7);
        imagess_8 = findViewById(R.id.imagess_8);
        imagess_9 = findViewById(R.id.imagess_9);
        imagess_10 = findViewById(R.id.imagess_10);
        imagess_11 = findViewById(R.id.imagess_11);
        imagess_12 = findViewById(R.id.imagess_12);
        imagess_13 = findViewById(R.id.imagess_13);
        imagess_14 = findViewById(R.id.imagess_14);
        imagess_15 = findViewById(R.id.imagess_15);
        imagess_16 = findViewById(R.id.imagess_16);
        imagess_17 = findViewById(R.id.imagess_17);
        imagess_18 = findViewById(R.id.imagess_18);
        imagess_19 = findViewById(R.id.imagess_19);
        path_image = findViewById(R.id.path_image);

        Path = Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/game_image.png";
        // Glide plays the fire GIF in smoke and keeps both the source and the decoded forms in its
        // disk cache under DiskCacheStrategy.ALL. smoke is made visible only during the oven stage
        // of the sequence.
        Glide.with(this).load(R.drawable.fire_anim).asGif().diskCacheStrategy(DiskCacheStrategy.ALL).into(smoke);

        // Picks the raw dough picture for the chosen variant. statanim later swaps it for the _2
        // and then the _3 picture of the same variant, such as dough_21_hd, dough_22_hd and
        // dough_23_hd for position 1.
        if (position == 0) {
            back_image.setBackgroundResource(R.drawable.dough_11_hd);
        } else if (position == 1) {
            back_image.setBackgroundResource(R.drawable.dough_21_hd);
        } else if (position == 2) {
            back_image.setBackgroundResource(R.drawable.dough_31_hd);
        } else if (position == 3) {
            back_image.setBackgroundResource(R.drawable.dough_41_hd);
        }

        // tempPath is a static field of ItemSelectionActivity. Drawable.createFromPath returns
        // null when the path is null or the file cannot be decoded, and setBackground(null) then
        // leaves path_image with no background.
        drawable = Drawable.createFromPath(ItemSelectionActivity.tempPath);
        path_image.setBackground(drawable);

        // Each of the ketchup, herbs and candy buttons follows one pattern. It sets number to its
        // first page code, fills the grid with that page's four thumbnails, shows the panel and
        // installs new next and back listeners. The listeners are replaced on every such tap, so
        // next and back switch between the two pages of whichever of these three buttons ran last.
        rel_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Page code 1: the first ketchup page.
                number = 1;
                images = new int[]{
                        R.drawable.ketchup_1_menu_hd,
                        R.drawable.ketchup_4_menu_hd,
                        R.drawable.ketchup_7_menu_hd,
                        R.drawable.ketchup_8_menu_hd

                };
                gridview.setVisibility(View.VISIBLE);
                relativeLayout4.setVisibility(View.VISIBLE);
                adapter = new ItemAdapter(getApplicationContext(), images);
                gridview.setAdapter(adapter);

                // next is shown here. Tapping it hides next and shows back, and back does the
                // reverse, so the pair toggles between the two pages.
                item_next.setVisibility(View.VISIBLE);
                item_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Page code 2. The grid handler maps its cells to the ketchup_3_1,
                        // ketchup_2_1, ketchup_7 and ketchup_8 full images.
                        number = 2;
                        images = new int[]{
                                R.drawable.ketchup_2_menu_hd,
                                R.drawable.ketchup_3_menu_hd,
                                R.drawable.ketchup_5_menu_hd,
                                R.drawable.ketchup_6_menu_hd
                        };
                        adapter = new ItemAdapter(getApplicationContext(), images);
                        gridview.setAdapter(adapter);
                        item_back.setVisibility(View.VISIBLE);
                        item_next.setVisibility(View.GONE);
                    }
                });
                item_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Back rebuilds the first page exactly as the category button did,
                        // including page code 1.
                        number = 1;
                        images = new int[]{
                                R.drawable.ketchup_1_menu_hd,
                                R.drawable.ketchup_4_menu_hd,
                                R.drawable.ketchup_7_menu_hd,
                                R.drawable.ketchup_8_menu_hd

                        };
                        adapter = new ItemAdapter(getApplicationContext(), images);
                        gridview.setAdapter(adapter);
                        item_next.setVisibility(View.VISIBLE);
                        item_back.setVisibility(View.GONE);
                    }
                });

            }
        });

        rel_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page codes 3 and 4 are the two herbs pages.
                number = 3;
                images = new int[]{
                        R.drawable.herbs_1_menu_hd,
                        R.drawable.herbs_2_menu_hd,
                        R.drawable.herbs_3_menu_hd,
                        R.drawable.herbs_5_menu_hd
                };
                gridview.setVisibility(View.VISIBLE);
                relativeLayout4.setVisibility(View.VISIBLE);
                adapter = new ItemAdapter(getApplicationContext(), images);
                gridview.setAdapter(adapter);

                item_next.setVisibility(View.VISIBLE);
                item_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        number = 4;
                        images = new int[]{
                                R.drawable.herbs_4_menu_hd,
                                R.drawable.herbs_6_menu_hd,
                                R.drawable.herbs_7_menu_hd,
                                R.drawable.herbs_8_menu_hd

                        };
                        adapter = new ItemAdapter(getApplicationContext(), images);
                        gridview.setAdapter(adapter);
                        item_back.setVisibility(View.VISIBLE);
                        item_next.setVisibility(View.GONE);
                    }
                });
                item_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        number = 3;
                        images = new int[]{
                                R.drawable.herbs_1_menu_hd,
                                R.drawable.herbs_2_menu_hd,
                                R.drawable.herbs_3_menu_hd,
                                R.drawable.herbs_5_menu_hd
                        };
                        adapter = new ItemAdapter(getApplicationContext(), images);
                        gridview.setAdapter(adapter);
                        item_next.setVisibility(View.VISIBLE);
                        item_back.setVisibility(View.GONE);
                    }
                });

            }
        });

        rel_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page codes 5 and 6 are the two candy pages. Cell 1 of page 5 is the one with a
                // random full image.
                number = 5;
                images = new int[]{
                        R.drawable.candy_6_menu_hd,
                        R.drawable.candy_2_menu_hd,
                        R.drawable.candy_8_menu_hd,
                        R.drawable.candy_4_menu_hd

                };
                gridview.setVisibility(View.VISIBLE);
                relativeLayout4.setVisibility(View.VISIBLE);
                adapter = new ItemAdapter(getApplicationContext(), images);
                gridview.setAdapter(adapter);

                item_next.setVisibility(View.VISIBLE);
                item_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        number = 6;

                        images = new int[]{
                                R.drawable.candy_5_menu_hd,
                                R.drawable.candy_1_menu_hd,
                                R.drawable.candy_7_menu_hd,
                                R.drawable.candy_3_menu_hd
                        };
                        adapter = new ItemAdapter(getApplicationContext(), images);
                        gridview.setAdapter(adapter);
                        item_back.setVisibility(View.VISIBLE);
                        item_next.setVisibility(View.GONE);
                    }
                });
                item_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        number = 5;
                        images = new int[]{
                                R.drawable.candy_6_menu_hd,
                                R.drawable.candy_2_menu_hd,
                                R.drawable.candy_8_menu_hd,
                                R.drawable.candy_4_menu_hd
                        };
                        adapter = new ItemAdapter(getApplicationContext(), images);
                        gridview.setAdapter(adapter);
                        item_next.setVisibility(View.VISIBLE);
                        item_back.setVisibility(View.GONE);
                    }
                });

            }
        });

        rel_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                images = new int[]{
                        R.drawable.cheese_1_menu_hd,
                        R.drawable.cheese_2_menu_hd,
                        R.drawable.cheese_3_menu_hd,
                        R.drawable.cheese_4_menu_hd
                };
                gridview.setVisibility(View.VISIBLE);
                relativeLayout4.setVisibility(View.VISIBLE);
                adapter = new ItemAdapter(getApplicationContext(), images);
                gridview.setAdapter(adapter);
            }
        });

        // Maps the tapped cell to a full-size topping: the page in number chooses the table and
        // the cell index chooses the drawable. The parameter position here is the grid cell 0..3
        // and hides the field of the same name, which holds the dough variant.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes the topping panel as soon as a cell is picked.
                relativeLayout4.setVisibility(View.GONE);

                // Example: with number = 2, a tap on cell 3 sets ResourceId to ketchup_8_hd. A
                // page code outside 1..6, or a cell outside 0..3, leaves ResourceId unchanged.
                if (number == 1) {
                    if (position == 0) {
                        ResourceId = R.drawable.ketchup_1_1_hd;
                    } else if (position == 1) {
                        ResourceId = R.drawable.ketchup_4_1_hd;
                    } else if (position == 2) {
                        ResourceId = R.drawable.ketchup_5_hd;
                    } else if (position == 3) {
                        ResourceId = R.drawable.ketchup_6_hd;
                    }
                } else if (number == 2) {
                    if (position == 0) {
                        ResourceId = R.drawable.ketchup_3_1_hd;
                    } else if (position == 1) {
                        ResourceId = R.drawable.ketchup_2_1_hd;
                    } else if (position == 2) {
                        ResourceId = R.drawable.ketchup_7_hd;
                    } else if (position == 3) {
                        ResourceId = R.drawable.ketchup_8_hd;
                    }
                } else if (number == 3) {
                    if (position == 0) {
                        ResourceId = R.drawable.herbs_1_hd;
                    } else if (position == 1) {
                        ResourceId = R.drawable.herbs_2_1_hd;
                    } else if (position == 2) {
                        ResourceId = R.drawable.herbs_3_1_hd;
                    } else if (position == 3) {
                        ResourceId = R.drawable.herbs_5_1_hd;
                    }
                } else if (number == 4) {
                    if (position == 0) {
                        ResourceId = R.drawable.herbs_4_1_hd;
                    } else if (position == 1) {
                        ResourceId = R.drawable.herbs_6_1_hd;
                    } else if (position == 2) {
                        ResourceId = R.drawable.herbs_7_1_hd;

                    } else if (position == 3) {
                        ResourceId = R.drawable.herbs_8_1_hd;
                    }
                } else if (number == 5) {
                    if (position == 0) {
                        ResourceId = R.drawable.candy_6_hd;
                    } else if (position == 1) {
                        // nextInt(6) returns 0..5 with equal chance, so each of the six candy_2
                        // variants is picked one time in six. The pick is repeated on every tap of
                        // this cell. Example: n = 3 selects candy_2_4_hd.
                        int n = new Random().nextInt(6);
                        if (n == 0) {
                            ResourceId = R.drawable.candy_2_1_hd;
                        } else if (n == 1) {
                            ResourceId = R.drawable.candy_2_2_hd;
                        } else if (n == 2) {
                            ResourceId = R.drawable.candy_2_3_hd;
                        } else if (n == 3) {
                            ResourceId = R.drawable.candy_2_4_hd;
                        } else if (n == 4) {
                            ResourceId = R.drawable.candy_2_5_hd;
                        } else if (n == 5) {
                            ResourceId = R.drawable.candy_2_6_hd;
                        }
                    } else if (position == 2) {
                        ResourceId = R.drawable.candy_8_hd;
                    } else if (position == 3) {
                        ResourceId = R.drawable.candy_4_hd;
                    }
                } else if (number == 6) {
                    if (position == 0) {
                        ResourceId = R.drawable.candy_5_hd;
                    } else if (position == 1) {
                        ResourceId = R.drawable.candy_1_hd;
                    } else if (position == 2) {
                        ResourceId = R.drawable.candy_7_hd;
                    } else if (position == 3) {
                        ResourceId = R.drawable.candy_3_hd;
                    }
                }
                // RandomizeList must run before the listener is attached. The listener reads
                // resourcelist on the first ACTION_DOWN, and the list is null until this call
                // fills it.
                RandomizeList();
                // Later taps attach the same listener object again, so its per-press fields carry
                // over between toppings. Only resourcelist changes.
                img_main.setOnTouchListener(MyOnTouchListener);
            }
        });

        System.out.println("if=====================>>>>>>>>>>>>>>>" + animation);
        // The bake starts as soon as the screen is created, before any topping is chosen.
        statanim();
    }

    /**
     * Replaces random with a new Random and resourcelist with a one-entry list holding the current
     * ResourceId, so the next press stamps the topping just picked.
     */
    private void RandomizeList() {
        random = new Random();
        resourcelist = new ArrayList<Integer>();
        resourcelist.add(ResourceId);
    }

    /**
     * Runs the first part of the bake as a chain of delayed steps. Each step is posted from the
     * one before, so every delay counts from when the previous step ran. Times from the call: 1 s
     * taken slides in; 2 s the four layers slide out; 3 s oven scene and Progress_anim begin; 4 s
     * taken slides out; 6 s and 8 s back_image switches to the variant's _2 and _3 dough.
     */
    public void statanim() {
        // A Handler made with no arguments binds to the looper of the calling thread, which is the
        // UI thread here. Every step therefore runs on the UI thread and may touch views.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                taken.setVisibility(View.VISIBLE);
                // With offset 450, taken ends 450 px below its laid-out spot. The next step's
                // Below_anim starts from the same 450, so the motion continues without a jump.
                Taken_pizza(taken, 450);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        taken.setVisibility(View.VISIBLE);
                        back_image.setVisibility(View.VISIBLE);
                        // taken drops from 450 to 1950 px. The other three layers use offset 0, so
                        // they start from their laid-out spot and fall 1500 px.
                        Below_anim(taken, 450);
                        Below_anim(path_image, 0);
                        Below_anim(back_image, 0);
                        Below_anim(image_gravy, 0);

                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                // Oven stage: the fire GIF appears at 40% opacity, the background
                                // changes to scene_2, and back_image is hidden while the layers
                                // slide back into place.
                                smoke.setVisibility(View.VISIBLE);
                                smoke.setAlpha(0.4f);
                                anim_relative.setBackgroundResource(R.drawable.scene_2_bg_hd);
                                coll.setVisibility(View.VISIBLE);
                                taken.setVisibility(View.VISIBLE);
                                back_image.setVisibility(View.GONE);

                                Taken_pizza(taken, 450);
                                Taken_pizza(path_image, 0);
                                Taken_pizza(back_image, 0);
                                Taken_pizza(image_gravy, 0);
                                // Progress_anim starts here, 3 s after the call. Its own chain
                                // ends 10090 ms later in setMaskView, so the remaining steps of
                                // this method run while its strip is filling.
                                Progress_anim();
                                animation = false;

                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        anim_relative.setBackgroundResource(R.drawable.scene_2_bg_hd);
                                        coll.setVisibility(View.VISIBLE);
                                        taken.setVisibility(View.VISIBLE);
                                        back_image.setVisibility(View.GONE);
                                        smoke.setVisibility(View.VISIBLE);
                                        Below_anim(taken, 450);

                                        final Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {

                                            @Override
                                            public void run() {

                                                // 6 s after the call: second dough picture of the
                                                // variant, for example dough_32_hd when position is
                                                // 2. Values other than 0..3 change nothing.
                                                if (position == 0) {
                                                    back_image.setBackgroundResource(R.drawable.dough_12_hd);
                                                } else if (position == 1) {
                                                    back_image.setBackgroundResource(R.drawable.dough_22_hd);
                                                } else if (position == 2) {
                                                    back_image.setBackgroundResource(R.drawable.dough_32_hd);
                                                } else if (position == 3) {
                                                    back_image.setBackgroundResource(R.drawable.dough_42_hd);
                                                }

                                                final Handler handler = new Handler();
                                                handler.postDelayed(new Runnable() {

                                                    @Override
                                                    public void run() {

                                                        // 8 s after the call: third dough picture, for
                                                        // example dough_13_hd when position is 0.
                                                        if (position == 0) {
                                                            back_image.setBackgroundResource(R.drawable.dough_13_hd);
                                                        } else if (position == 1) {
                                                            back_image.setBackgroundResource(R.drawable.dough_23_hd);
                                                        } else if (position == 2) {
                                                            back_image.setBackgroundResource(R.drawable.dough_33_hd);
                                                        } else if (position == 3) {
                                                            back_image.setBackgroundResource(R.drawable.dough_43_hd);
                                                        }

                                                    }
                                                }, 2000);
                                            }
                                        }, 2000);
                                    }
                                }, 1000);
                            }
                        }, 1000);
                    }
                }, 1000);
            }
        }, 1000);

    }

    /**
     * Shows a 19-segment progress strip. All segments are hidden and the container is shown, then
     * one more segment appears every 310 ms, so segment k appears k × 310 ms after the call and
     * segment 19 at 5890 ms. After that come six steps 700 ms apart. They move the pizza out and
     * back, restore the normal background and show the bottom bar, and the last one calls
     * setMaskView at 10090 ms.
     */
    public void Progress_anim() {
        System.out.println("Im Progressssssssss===========>>>>>>>>>>>>>");
        // Every segment is hidden first, so a replay started by the boil button begins from an
        // empty strip.
        imagess_1.setVisibility(View.GONE);
        imagess_2.setVisibility(View.GONE);
        imagess_3.setVisibility(View.GONE);
        imagess_4.setVisibility(View.GONE);
        imagess_5.setVisibility(View.GONE);
        imagess_6.setVisibility(View.GONE);
        imagess_7.setVisibility(View.GONE);
        imagess_8.setVisibility(View.GONE);
        imagess_9.setVisibility(View.GONE);
        imagess_10.setVisibility(View.GONE);
        imagess_11.setVisibility(View.GONE);
        imagess_12.setVisibility(View.GONE);
        imagess_13.setVisibility(View.GONE);
        imagess_14.setVisibility(View.GONE);
        imagess_15.setVisibility(View.GONE);
        imagess_16.setVisibility(View.GONE);
        imagess_17.setVisibility(View.GONE);
        imagess_18.setVisibility(View.GONE);
        imagess_19.setVisibility(View.GONE);
        anim_ids.setVisibility(View.VISIBLE);

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imagess_1.setVisibility(View.VISIBLE);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imagess_2.setVisibility(View.VISIBLE);
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                imagess_3.setVisibility(View.VISIBLE);
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        imagess_4.setVisibility(View.VISIBLE);
                                        final Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                imagess_5.setVisibility(View.VISIBLE);
                                                final Handler handler = new Handler();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        imagess_6.setVisibility(View.VISIBLE);
                                                        final Handler handler = new Handler();
                                                        handler.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                imagess_7.setVisibility(View.VISIBLE);
                                                                final Handler handler = new Handler();
                                                                handler.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        imagess_8.setVisibility(View.VISIBLE);
                                                                        final Handler handler = new Handler();
                                                                        handler.postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                imagess_9.setVisibility(View.VISIBLE);
                                                                                final Handler handler = new Handler();
                                                                                handler.postDelayed(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        imagess_10.setVisibility(View.VISIBLE);
                                                                                        final Handler handler = new Handler();
                                                                                        handler.postDelayed(new Runnable() {
                                                                                            @Override
                                                                                            public void run() {
                                                                                                imagess_11.setVisibility(View.VISIBLE);
                                                                                                final Handler handler = new Handler();
                                                                                                handler.postDelayed(new Runnable() {
                                                                                                    @Override
                                                                                                    public void run() {
                                                                                                        imagess_12.setVisibility(View.VISIBLE);
                                                                                                        final Handler handler = new Handler();
                                                                                                        handler.postDelayed(new Runnable() {
                                                                                                            @Override
                                                                                                            public void run() {
                                                                                                                imagess_13.setVisibility(View.VISIBLE);
                                                                                                                final Handler handler = new Handler();
                                                                                                                handler.postDelayed(new Runnable() {
                                                                                                                    @Override
                                                                                                                    public void run() {
                                                                                                                        imagess_14.setVisibility(View.VISIBLE);
                                                                                                                        final Handler handler = new Handler();
                                                                                                                        handler.postDelayed(new Runnable() {
                                                                                                                            @Override
                                                                                                                            public void run() {
                                                                                                                                imagess_15.setVisibility(View.VISIBLE);
                                                                                                                                final Handler handler = new Handler();
                                                                                                                                handler.postDelayed(new Runnable() {
                                                                                                                                    @Override
                                                                                                                                    public void run() {
                                                                                                                                        imagess_16.setVisibility(View.VISIBLE);
                                                                                                                                        final Handler handler = new Handler();
                                                                                                                                        handler.postDelayed(new Runnable() {
                                                                                                                                            @Override
                                                                                                                                            public void run() {
                                                                                                                                                imagess_17.setVisibility(View.VISIBLE);
                                                                                                                                                final Handler handler = new Handler();
                                                                                                                                                handler.postDelayed(new Runnable() {
                                                                                                                                                    @Override
                                                                                                                                                    public void run() {
                                                                                                                                                        imagess_18.setVisibility(View.VISIBLE);
                                                                                                                                                        final Handler handler = new Handler();
                                                                                                                                                        handler.postDelayed(new Runnable() {
                                                                                                                                                            @Override
                                                                                                                                                            public void run() {
                                                                                                                                                                imagess_19.setVisibility(View.VISIBLE);

                                                                                                                                                                // The strip is complete and its container disappears
                                                                                                                                                                // 5890 ms after Progress_anim began.
                                                                                                                                                                anim_ids.setVisibility(View.GONE);
                                                                                                                                                                final Handler handler = new Handler();
                                                                                                                                                                handler.postDelayed(new Runnable() {
                                                                                                                                                                    @Override
                                                                                                                                                                    public void run() {
                                                                                                                                                                        // At 6590 ms taken slides in to its 450 px resting
                                                                                                                                                                        // offset.
                                                                                                                                                                        Taken_pizza(taken, 450);
                                                                                                                                                                        final Handler handler = new Handler();
                                                                                                                                                                        handler.postDelayed(new Runnable() {
                                                                                                                                                                            @Override
                                                                                                                                                                            public void run() {
                                                                                                                                                                                taken.setVisibility(View.VISIBLE);
                                                                                                                                                                                back_image.setVisibility(View.VISIBLE);
                                                                                                                                                                                // At 7290 ms all four layers slide down off screen,
                                                                                                                                                                                // with taken starting from its 450 px offset.
                                                                                                                                                                                Below_anim(taken, 450);
                                                                                                                                                                                Below_anim(path_image, 0);
                                                                                                                                                                                Below_anim(back_image, 0);
                                                                                                                                                                                Below_anim(image_gravy, 0);

                                                                                                                                                                                final Handler handler = new Handler();
                                                                                                                                                                                handler.postDelayed(new Runnable() {
                                                                                                                                                                                    @Override
                                                                                                                                                                                    public void run() {
                                                                                                                                                                                        // At 7990 ms the oven visuals end, after_own becomes
                                                                                                                                                                                        // visible and the default background returns.
                                                                                                                                                                                        coll.setVisibility(View.GONE);
                                                                                                                                                                                        smoke.setVisibility(View.GONE);
                                                                                                                                                                                        after_own.setVisibility(View.VISIBLE);
                                                                                                                                                                                        anim_relative.setBackgroundResource(R.drawable.background__);
                                                                                                                                                                                        smoke.setVisibility(View.GONE);

                                                                                                                                                                                        final Handler handler = new Handler();
                                                                                                                                                                                        handler.postDelayed(new Runnable() {
                                                                                                                                                                                            @Override
                                                                                                                                                                                            public void run() {
                                                                                                                                                                                                // At 8690 ms the four layers slide back in. taken
                                                                                                                                                                                                // stops 450 px below its spot and the others stop in
                                                                                                                                                                                                // their laid-out place.
                                                                                                                                                                                                Taken_pizza(taken, 450);
                                                                                                                                                                                                Taken_pizza(path_image, 0);
                                                                                                                                                                                                Taken_pizza(back_image, 0);
                                                                                                                                                                                                Taken_pizza(image_gravy, 0);
                                                                                                                                                                                                final Handler handler = new Handler();
                                                                                                                                                                                                handler.postDelayed(new Runnable() {
                                                                                                                                                                                                    @Override
                                                                                                                                                                                                    public void run() {
                                                                                                                                                                                                        // At 9390 ms taken slides away again, and the bottom
                                                                                                                                                                                                        // bar is shown with its first three images set.
                                                                                                                                                                                                        Below_anim(taken, 450);

                                                                                                                                                                                                        linear.setVisibility(View.VISIBLE);
                                                                                                                                                                                                        image_1.setBackgroundResource(R.drawable.navigator_9_hd);
                                                                                                                                                                                                        image_2.setBackgroundResource(R.drawable.navigator_10_hd);
                                                                                                                                                                                                        image_3.setBackgroundResource(R.drawable.navigator_11_hd);

                                                                                                                                                                                                        animation = false;

                                                                                                                                                                                                        final Handler handler = new Handler();
                                                                                                                                                                                                        handler.postDelayed(new Runnable() {
                                                                                                                                                                                                            @Override
                                                                                                                                                                                                            public void run() {
                                                                                                                                                                                                                // At 10090 ms control passes to setMaskView, which
                                                                                                                                                                                                                // captures the finished pizza and shows the
                                                                                                                                                                                                                // controls.
                                                                                                                                                                                                                setMaskView();
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }, 700);
                                                                                                                                                                                                    }
                                                                                                                                                                                                }, 700);
                                                                                                                                                                                            }
                                                                                                                                                                                        }, 700);

                                                                                                                                                                                    }
                                                                                                                                                                                }, 700);
                                                                                                                                                                            }
                                                                                                                                                                        }, 700);

                                                                                                                                                                    }
                                                                                                                                                                }, 700);

                                                                                                                                                            }
                                                                                                                                                        }, 310);
                                                                                                                                                    }
                                                                                                                                                }, 310);
                                                                                                                                            }
                                                                                                                                        }, 310);
                                                                                                                                    }
                                                                                                                                }, 310);
                                                                                                                            }
                                                                                                                        }, 310);
                                                                                                                    }
                                                                                                                }, 310);
                                                                                                            }
                                                                                                        }, 310);
                                                                                                    }
                                                                                                }, 310);
                                                                                            }
                                                                                        }, 310);
                                                                                    }
                                                                                }, 310);
                                                                            }
                                                                        }, 310);
                                                                    }
                                                                }, 310);
                                                            }
                                                        }, 310);
                                                    }
                                                }, 310);
                                            }
                                        }, 310);
                                    }
                                }, 310);
                            }
                        }, 310);
                    }
                }, 310);
            }
        }, 310);
    }

    /**
     * Slides a view up into place over 700 ms. The y offset runs from i + 1000 px below its
     * laid-out position to i px below, with no x movement. Example: i = 450 starts at 1450 px and
     * stops at 450 px; i = 0 starts 1000 px below and stops exactly in place.
     */
    public void Taken_pizza(final ImageView taken_pizza, int i) {
        // Passing true makes every child of the set use the set's interpolator.
        final AnimationSet animSet = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(200);
        rotate.setStartOffset(50);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        // The arguments are fromX, toX, fromY and toY, in pixels relative to the view's laid-out
        // position.
        TranslateAnimation move = new TranslateAnimation(0, 0, i + 1000, i);
        move.setDuration(700);
        animSet.addAnimation(move);
        // setFillAfter keeps the end offset once the animation stops; without it the view would
        // jump back to its laid-out position. The matching start offset in Below_anim relies on
        // this.
        animSet.setFillAfter(true);
        // A view animation changes only how the view is drawn, not its layout bounds or
        // visibility. Callers set visibility themselves before sliding.
        taken_pizza.startAnimation(animSet);

        // Every callback is empty. Nothing waits on the end of the animation, because the sequence
        // is timed by Handler delays instead.
        animSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

    }

    /**
     * Slides the view down from i px to i + 1500 px below its laid-out spot over 700 ms and holds
     * it there. It is the reverse of Taken_pizza. Example: i = 450 moves 450 to 1950; i = 0 moves
     * 0 to 1500.
     */
    public void Below_anim(final ImageView taken_pizza, int i) {
        final AnimationSet animSet = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(200);
        rotate.setStartOffset(50);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        TranslateAnimation move = new TranslateAnimation(0, 0, i, i + 1500);
        move.setDuration(700);
        animSet.addAnimation(move);
        animSet.setFillAfter(true);
        taken_pizza.startAnimation(animSet);

        animSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

    }

    /**
     * Spins the view about its own centre, one full turn every 4000 ms after a 50 ms start offset,
     * repeating with no end. The linear interpolator keeps the speed even, and setFillAfter holds
     * the last angle if the animation is stopped.
     */
    public void Smoke(final ImageView smoke_co) {
        final AnimationSet animSet = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(4000);
        rotate.setStartOffset(50);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());

        animSet.addAnimation(rotate);

        animSet.setFillAfter(true);

        smoke_co.startAnimation(animSet);

        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Starts the snapshot task, then shows the share, boil and home controls. The task's dialog
     * covers the screen until onPostExecute dismisses it. Once the activity is finishing (later in
     * the rate dialog), the pending bake sequence ends here.
     */
    public void setMaskView() {
        // Checked first, so a delayed step that arrives after finish starts no task, shows no
        // dialog and makes no ad call on a closing screen.
        if (isFinishing()) {
            return;
        }
        System.out.println("In Linear visible======>>>>>>>>>>>>");
        // The snapshot is taken in onPreExecute, synchronously on this thread, so after_fry_full
        // is captured as it looks at this moment, before the buttons below change anything.
        new saveImageStorage().execute();
        share.setVisibility(View.VISIBLE);
        boile.setVisibility(View.VISIBLE);
        home.setVisibility(View.VISIBLE);
        // home was made visible on the line above, so this check passes on every call and ShowAds
        // runs each time.
        if (home.getVisibility() == View.VISIBLE) {
            ShowAds();
        }
    }

    /**
     * Calls show on the interstitial created in onCreate. An ad is requested only by
     * loadInterstitialAd, which runs when api_status was "off".
     */
    public void ShowAds() {
        interstitialAd.show();
    }

    public void Preload() {
    }


    /**
     * Saves after_fry_full as a PNG at tempPaths, then shows that picture behind the masked
     * stamping frame. An AsyncTask instance can run only once, and setMaskView creates a new one
     * on every call.
     */
    class saveImageStorage extends AsyncTask<Void, Void, Void> {
        /**
         * Created together with the task, on the UI thread that calls execute, and tied to this
         * activity's window.
         */
        ProgressDialog dialog = new ProgressDialog(AnimationActivity.this);
        Bitmap bitmap;

        /**
         * Runs on the UI thread before the background step: shows the blocking dialog and captures
         * the bitmap that doInBackground will write.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("Please Wait...");
            // With setCancelable(false), neither the back key nor a tap outside closes the dialog.
            dialog.setCancelable(false);
            dialog.show();
            // The view is drawn here, on the UI thread; doInBackground only writes the bitmap.
            after_fry_full.setDrawingCacheEnabled(true);
            // Turning the cache on first lets getDrawingCache build a bitmap of the view's current
            // drawing. The result of createBitmap is what the background step writes.
            bitmap = Bitmap.createBitmap(after_fry_full.getDrawingCache());
            after_fry_full.setDrawingCacheEnabled(false);
        }

        /**
         * Runs off the UI thread and touches only the bitmap and the file path, no views.
         */
        @Override
        protected Void doInBackground(Void... params) {
            System.out.println("In doInBackground========>>>>>>>>");
            try {
                File file = new File(tempPaths);
                // Creates the Temp folder on first use; mkdirs also creates any missing parent
                // folders.
                if (!new File(file.getParent()).exists()) {
                    new File(file.getParent()).mkdirs();
                }
                if (file.exists()) {
                    new File(file.getParent()).delete();
                }

                // FileOutputStream truncates an existing file, so each new snapshot replaces the
                // previous one.
                FileOutputStream fos = new FileOutputStream(file);
                // PNG is lossless, so the encoder ignores the quality value of 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground has returned, so the file read below sees the
         * finished write.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();
            foregroundImage.setVisibility(View.VISIBLE);
            frm_mask_animated.setVisibility(View.VISIBLE);
            // Uses the same variant mapping as the dough backgrounds: position 0..3 picks
            // dough_1..dough_4_shadow_hd. Any other value keeps the mask set earlier.
            if (position == 0) {
                frm_mask_animated.setMask(getResources().getDrawable(R.drawable.dough_1_shadow_hd));
            } else if (position == 1) {
                frm_mask_animated.setMask(getResources().getDrawable(R.drawable.dough_2_shadow_hd));
            } else if (position == 2) {
                frm_mask_animated.setMask(getResources().getDrawable(R.drawable.dough_3_shadow_hd));
            } else if (position == 3) {
                frm_mask_animated.setMask(getResources().getDrawable(R.drawable.dough_4_shadow_hd));
            }
            // The captured pizza becomes foregroundImage's background. A null drawable here clears
            // that background.
            Full_Image = Drawable.createFromPath(tempPaths);
            foregroundImage.setBackground(Full_Image);
        }
    }

    /**
     * Makes after_own visible at once, then reveals the 19 segments one at a time every 310 ms,
     * segment 19 at 5890 ms, and hides anim_ids. Unlike Progress_anim, it neither hides the
     * segments nor shows anim_ids first.
     */
    public void press_boil() {
        System.out.println("Im press_boil===========>>>>>>>>>>>>>");
        after_own.setVisibility(View.VISIBLE);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imagess_1.setVisibility(View.VISIBLE);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imagess_2.setVisibility(View.VISIBLE);
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                imagess_3.setVisibility(View.VISIBLE);
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        imagess_4.setVisibility(View.VISIBLE);
                                        final Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                imagess_5.setVisibility(View.VISIBLE);
                                                final Handler handler = new Handler();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        imagess_6.setVisibility(View.VISIBLE);
                                                        final Handler handler = new Handler();
                                                        handler.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                imagess_7.setVisibility(View.VISIBLE);
                                                                final Handler handler = new Handler();
                                                                handler.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        imagess_8.setVisibility(View.VISIBLE);
                                                                        final Handler handler = new Handler();
                                                                        handler.postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                imagess_9.setVisibility(View.VISIBLE);
                                                                                final Handler handler = new Handler();
                                                                                handler.postDelayed(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        imagess_10.setVisibility(View.VISIBLE);
                                                                                        final Handler handler = new Handler();
                                                                                        handler.postDelayed(new Runnable() {
                                                                                            @Override
                                                                                            public void run() {
                                                                                                imagess_11.setVisibility(View.VISIBLE);
                                                                                                final Handler handler = new Handler();
                                                                                                handler.postDelayed(new Runnable() {
                                                                                                    @Override
                                                                                                    public void run() {
                                                                                                        imagess_12.setVisibility(View.VISIBLE);
                                                                                                        final Handler handler = new Handler();
                                                                                                        handler.postDelayed(new Runnable() {
                                                                                                            @Override
                                                                                                            public void run() {
                                                                                                                imagess_13.setVisibility(View.VISIBLE);
                                                                                                                final Handler handler = new Handler();
                                                                                                                handler.postDelayed(new Runnable() {
                                                                                                                    @Override
                                                                                                                    public void run() {
                                                                                                                        imagess_14.setVisibility(View.VISIBLE);
                                                                                                                        final Handler handler = new Handler();
                                                                                                                        handler.postDelayed(new Runnable() {
                                                                                                                            @Override
                                                                                                                            public void run() {
                                                                                                                                imagess_15.setVisibility(View.VISIBLE);
                                                                                                                                final Handler handler = new Handler();
                                                                                                                                handler.postDelayed(new Runnable() {
                                                                                                                                    @Override
                                                                                                                                    public void run() {
                                                                                                                                        imagess_16.setVisibility(View.VISIBLE);
                                                                                                                                        final Handler handler = new Handler();
                                                                                                                                        handler.postDelayed(new Runnable() {
                                                                                                                                            @Override
                                                                                                                                            public void run() {
                                                                                                                                                imagess_17.setVisibility(View.VISIBLE);
                                                                                                                                                final Handler handler = new Handler();
                                                                                                                                                handler.postDelayed(new Runnable() {
                                                                                                                                                    @Override
                                                                                                                                                    public void run() {
                                                                                                                                                        imagess_18.setVisibility(View.VISIBLE);
                                                                                                                                                        final Handler handler = new Handler();
                                                                                                                                                        handler.postDelayed(new Runnable() {
                                                                                                                                                            @Override
                                                                                                                                                            public void run() {
                                                                                                                                                                imagess_19.setVisibility(View.VISIBLE);
                                                                                                                                                                anim_ids.setVisibility(View.GONE);
                                                                                                                                                            }
                                                                                                                                                        }, 310);
                                                                                                                                                    }
                                                                                                                                                }, 310);
                                                                                                                                            }
                                                                                                                                        }, 310);
                                                                                                                                    }
                                                                                                                                }, 310);
                                                                                                                            }
                                                                                                                        }, 310);
                                                                                                                    }
                                                                                                                }, 310);
                                                                                                            }
                                                                                                        }, 310);
                                                                                                    }
                                                                                                }, 310);
                                                                                            }
                                                                                        }, 310);
                                                                                    }
                                                                                }, 310);
                                                                            }
                                                                        }, 310);
                                                                    }
                                                                }, 310);
                                                            }
                                                        }, 310);
                                                    }
                                                }, 310);
                                            }
                                        }, 310);
                                    }
                                }, 310);
                            }
                        }, 310);
                    }
                }, 310);
            }
        }, 310);


    }

    /**
     * The superclass is not called, so back never closes the activity directly. It always opens
     * the rate dialog, and leaving goes through that dialog's later option.
     */
    @Override
    public void onBackPressed() {
        RateMe();
    }

    private void RateMe() {
        // Dialog styled with GdxTheme from resources. The transparent window background set next
        // is replaced two statements later.
        final Dialog dialog = new Dialog(this, R.style.GdxTheme);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.setting_dialoge);

        // An alpha of 100 out of 255 gives a black backdrop at about 39% opacity behind the dialog
        // content.
        ColorDrawable dialogColor = new ColorDrawable(Color.BLACK);
        dialogColor.setAlpha(100);
        dialog.getWindow().setBackgroundDrawable(dialogColor);

        RelativeLayout rel_rate = dialog.findViewById(R.id.rel_rate);
        RelativeLayout rel_later = dialog.findViewById(R.id.rel_later);

        rel_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The later option sends the user to the launcher with a HOME intent flagged
                // FLAG_ACTIVITY_NEW_TASK, then finishes this activity and closes the dialog.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        });

        rel_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page for this app's package name in whichever app handles the
                // link. The dialog stays open, so the user can still choose later.
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(marketIntent);
            }
        });
        dialog.show();
    }

    /**
     * Builds a plain-text share message that ends with the store link for getPackageName(). The
     * system chooser then lets the user pick the target app.
     */
    public void AppSharing() {
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Tic Tac Toe Glow");
        String shareMessage = "Tic Tac Toe Glow\n\nLet me recommend you this application\n\n";
        shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + appPackageName;
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        // createChooser shows the picker every time, even when the user has set a default app for
        // ACTION_SEND.
        startActivity(Intent.createChooser(shareIntent, "Share With Frinds"));
    }

    /**
     * Registers the callbacks before calling loadAd, so the load result reaches them. The ad shows
     * itself as soon as onAdLoaded fires, and failures are only logged.
     */
    private void loadInterstitialAd() {
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("ContentValues", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("ContentValues", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("ContentValues", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("ContentValues", "Interstitial ad is loaded and ready to be displayed!");
                // Shown as soon as it loads, whatever point the bake sequence has reached.
                // setMaskView calls show again through ShowAds at the end of the sequence.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("ContentValues", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("ContentValues", "Interstitial ad impression logged!");
            }
        });

        interstitialAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Releases the interstitial and the banner before the activity itself is torn down.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // adview stays null if onCreate ended before the banner was built, so it has its own
        // check.
        if (adview != null) {
            adview.destroy();
        }
        super.onDestroy();
    }

}
