/*
 * Runs a pizza builder in three stages picked by the four tiles rel_one to rel_four: dough shape,
 * then sauce, cheese, meat or seafood, then vegetables, fruit, mushrooms or add-ons. A tile tap
 * fills the grid with a four-image menu and records it in number. A grid pick maps number and
 * position either to a gravy background or to ResourceId, which the touch listener stamps onto
 * frm_mask_animated. The next button saves the masked layer and the foreground layer as PNG files
 * in two background tasks and advances selectionitem. Once it reaches 3, the full-image task opens
 * AnimationActivity with static_grid_pos. A banner ad and an interstitial ad load at start.
 */
package com.syvatix.game;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * All build state lives in fields shared by the anonymous listeners and the inner tasks, so each
 * listener reads selectionitem, number and shape as they stand when it fires, not when it was
 * registered.
 */
public class ItemSelectionActivity extends AppCompatActivity {
    RelativeLayout rel_one, rel_two, rel_three, rel_four;
    FrameLayout foregroundImage;
    /**
     * Dough shape 1 to 4, set only by the dough tiles; the sauce branch of onItemClick uses it to
     * pick the sauce drawable that fits that outline.
     */
    public static int shape = 3;
    ItemAdapter adapter;
    private LinearLayout pizza_gif;
    ImageView back, next, gravy, item_back, item_next;
    private Bitmap pizza;
    private RelativeLayout layout;
    RelativeLayout relativeLayout3;
    SubsamplingScaleImageView img_main;
    private InterstitialAd interstitialAd;
    private RelativeLayout main;
    GridView gridview;
    private int[] images;
    /**
     * Drawable stamped on each touch of img_main. It keeps its value until a topping grid item
     * sets it.
     */
    int ResourceId = R.drawable.fruit_2_hd;
    /**
     * Identifies the menu the grid shows: 1 sauces, 2 cheese, 3 meat, 4 and 5 the two seafood
     * pages, 6 and 7 the two vegetable pages, 8 and 9 the two fruit pages, 10 mushrooms, 11
     * add-ons; onItemClick reads it together with the clicked position.
     */
    private int number;
    ImageView test_image;
    Bitmap bitmap;
    Canvas canvas;
    Paint paint;
    ImageView image_1, image_2, image_3, image_4;
    Random random;
    ArrayList<Integer> resourcelist;
    ImageView done;
    private int[] images_new;
    /**
     * Fixed file names are set in onCreate, so each press of next overwrites the files saved by
     * the press before.
     */
    public static String tempPath;
    public static String tempFullPath;
    /**
     * Always shape minus one (3 gives 2); it is sent as the "Position" extra when
     * AnimationActivity starts.
     */
    public static int static_grid_pos = 2;

    MaskableFrameLayout frm_mask_animated;

    AdView adview;

    float downx = 0, downy = 0, upx = 0, upy = 0;

    /**
     * Pixel size of each stamped topping view and of the pizza bitmap; the touch handler subtracts
     * half of each so the image is centred on the finger.
     */
    int imag_x = 70, imag_y = 70;

    /**
     * Stage counter: 0 dough, 1 sauce and first toppings, 2 second toppings, 3 finished; only the
     * next button changes it and it never goes back down.
     */
    int selectionitem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_selection);


        // Set before the ads-process check, so the flag is reset even when the method returns
        // early.
        AnimationActivity.api_status = "off";

        // Inside the Audience Network ads process the method stops right after setContentView, so
        // no ads, paths, views or listeners are set up there.
        if (AudienceNetworkAds.isInAdsProcess(this)) {
            return;
        }

        Log.e("llllllllll", "onCreate: llllllllll");

        // loadInterstitialAd attaches the listener before loading, and that listener shows the ad
        // as soon as it arrives.
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_intertial));

        loadInterstitialAd();

        adview = new AdView(this, getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);

//      Find the Ad Container:
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout:
        adContainer.addView(adview);
        // Request an ad:
        adview.loadAd();


        // tempPath and tempFullPath are assigned here, before next can be pressed, because the
        // save tasks open these paths.
        tempPath = this.getExternalFilesDir("Temp").getAbsolutePath() + "/temp_image.png";
        tempFullPath = this.getExternalFilesDir("Full_Image").getAbsolutePath() + "/temp_full_image.png";

        rel_one = findViewById(R.id.rel_one);
        rel_two = findViewById(R.id.rel_two);
        rel_three = findViewById(R.id.rel_three);
        rel_four = findViewById(R.id.rel_four);
        test_image = findViewById(R.id.test_image);
        image_1 = findViewById(R.id.image_1);
        image_2 = findViewById(R.id.image_2);
        image_3 = findViewById(R.id.image_3);
        image_4 = findViewById(R.id.image_4);
        pizza_gif = findViewById(R.id.pizza_gif);
        main = findViewById(R.id.main);

        back = findViewById(R.id.back);
        next = findViewById(R.id.next);
        gridview = findViewById(R.id.grid);
        item_next = findViewById(R.id.item_next);
        item_back = findViewById(R.id.item_back);
        relativeLayout3 = findViewById(R.id.relativeLayout3);
        gravy = findViewById(R.id.gravy);

        foregroundImage = findViewById(R.id.foregroundImage);
        foregroundImage.setBackgroundColor(Color.TRANSPARENT);


        frm_mask_animated = findViewById(R.id.frm_mask_animated);

        img_main = findViewById(R.id.img_main);

        // Starts with the third dough, the same shape, index, mask and background that rel_three
        // sets.
        shape = 3;
        static_grid_pos = 2;
        frm_mask_animated.setMask(getResources().getDrawable(R.drawable.dough_3_shadow_hd));
        foregroundImage.setBackgroundResource(R.drawable.dough_31);


        // A screen-sized ARGB bitmap backs test_image and the canvas field, so anything drawn
        // through the canvas field lands in that image view.
        Display newDisplay = getWindowManager().getDefaultDisplay();
        int width = newDisplay.getWidth();
        int height = newDisplay.getHeight();
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        paint = new Paint();
        test_image.setImageBitmap(bitmap);
        // The local canvas shadows the field, so the field keeps pointing at the screen-sized
        // bitmap while this one only paints fruit_2_hd into the 70 by 70 pizza bitmap.
        pizza = Bitmap.createBitmap(imag_x, imag_y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(pizza);
        Drawable drawable1 = getResources().getDrawable(R.drawable.fruit_2_hd);
        drawable1.setBounds(0, 0, imag_x, imag_y);
        drawable1.draw(canvas);


        // Each tile acts by stage: at 0 it sets shape, grid index, mask and foreground, at 1 or 2
        // it loads a four-image menu into the grid; at stage 3 a tap does nothing.
        rel_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionitem == 0) {
                    shape = 1;
                    static_grid_pos = 0;
                    frm_mask_animated.setMask(getResources().getDrawable(R.drawable.dough_1_shadow_hd));
                    foregroundImage.setBackgroundResource(R.drawable.dough_11);
                } else if (selectionitem == 1) {
                    // Sauce menu; unlike the topping menus, a pick from it changes the gravy view
                    // rather than ResourceId.
                    number = 1;
                    images = new int[]{R.drawable.sauce_1_menu_hd, R.drawable.sauce_2_menu_hd, R.drawable.sauce_3_menu_hd, R.drawable.sauce_4_menu_hd};
                    gridview.setVisibility(View.VISIBLE);
                    relativeLayout3.setVisibility(View.VISIBLE);
                    adapter = new ItemAdapter(getApplicationContext(), images);
                    gridview.setAdapter(adapter);
                } else if (selectionitem == 2) {
                    // Vegetables take two pages: the arrow listeners swap number between 6 and 7
                    // along with the matching images, and show only the arrow that leads to the
                    // other page.
                    number = 6;
                    images = new int[]{R.drawable.vegetable_1_menu_hd, R.drawable.vegetable_2_menu_hd, R.drawable.vegetable_3_menu_hd, R.drawable.vegetable_5_menu_hd};
                    gridview.setVisibility(View.VISIBLE);
                    relativeLayout3.setVisibility(View.VISIBLE);
                    adapter = new ItemAdapter(getApplicationContext(), images);
                    gridview.setAdapter(adapter);
                    item_next.setVisibility(View.VISIBLE);
                    // The arrows hold one click listener each, so the listeners set here replace
                    // those set by any earlier tile tap; the last multi-page tile tapped decides
                    // which pages the arrows switch between.
                    item_next.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            number = 7;
                            images = new int[]{R.drawable.vegetable_4_menu_hd, R.drawable.vegetable_6_menu_hd, R.drawable.vegetable_7_menu_hd, R.drawable.vegetable_8_menu_hd};
                            adapter = new ItemAdapter(getApplicationContext(), images);
                            gridview.setAdapter(adapter);
                            item_back.setVisibility(View.VISIBLE);
                            item_next.setVisibility(View.GONE);
                        }
                    });
                    item_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            number = 6;
                            images = new int[]{R.drawable.vegetable_1_menu_hd, R.drawable.vegetable_2_menu_hd, R.drawable.vegetable_3_menu_hd, R.drawable.vegetable_5_menu_hd};
                            adapter = new ItemAdapter(getApplicationContext(), images);
                            gridview.setAdapter(adapter);
                            item_next.setVisibility(View.VISIBLE);
                            item_back.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
        rel_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionitem == 0) {
                    shape = 2;
                    static_grid_pos = 1;
                    frm_mask_animated.setMask(getResources().getDrawable(R.drawable.dough_2_shadow_hd));
                    foregroundImage.setBackgroundResource(R.drawable.dough_21);
                } else if (selectionitem == 1) {
                    number = 2;
                    images = new int[]{R.drawable.cheese_1_menu_hd, R.drawable.cheese_2_menu_hd, R.drawable.cheese_3_menu_hd, R.drawable.cheese_4_menu_hd};
                    gridview.setVisibility(View.VISIBLE);
                    relativeLayout3.setVisibility(View.VISIBLE);
                    adapter = new ItemAdapter(getApplicationContext(), images);
                    gridview.setAdapter(adapter);
                } else if (selectionitem == 2) {
                    // Fruit uses the same two-page arrow pattern with number 8 and 9.
                    number = 8;
                    images = new int[]{R.drawable.fruit_1_menu_hd, R.drawable.fruit_2_menu_hd, R.drawable.fruit_8_menu_hd, R.drawable.fruit_3_menu_hd};
                    gridview.setVisibility(View.VISIBLE);
                    relativeLayout3.setVisibility(View.VISIBLE);
                    adapter = new ItemAdapter(getApplicationContext(), images);
                    gridview.setAdapter(adapter);
                    item_next.setVisibility(View.VISIBLE);
                    item_next.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            number = 9;
                            images = new int[]{R.drawable.fruit_5_menu_hd, R.drawable.fruit_6_menu_hd, R.drawable.fruit_7_menu_hd, R.drawable.fruit_4_menu_hd};
                            adapter = new ItemAdapter(getApplicationContext(), images);
                            gridview.setAdapter(adapter);
                            item_back.setVisibility(View.VISIBLE);
                            item_next.setVisibility(View.GONE);
                        }
                    });
                    item_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            number = 8;
                            images = new int[]{R.drawable.fruit_1_menu_hd, R.drawable.fruit_2_menu_hd, R.drawable.fruit_8_menu_hd, R.drawable.fruit_3_menu_hd};
                            adapter = new ItemAdapter(getApplicationContext(), images);
                            gridview.setAdapter(adapter);
                            item_next.setVisibility(View.VISIBLE);
                            item_back.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
        rel_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionitem == 0) {
                    shape = 3;
                    static_grid_pos = 2;
                    frm_mask_animated.setMask(getResources().getDrawable(R.drawable.dough_3_shadow_hd));
                    foregroundImage.setBackgroundResource(R.drawable.dough_31);
                } else if (selectionitem == 1) {
                    number = 3;
                    images = new int[]{R.drawable.meat_1_menu_hd, R.drawable.meat_2_menu_hd, R.drawable.meat_3_menu_hd, R.drawable.meat_4_menu_hd};
                    gridview.setVisibility(View.VISIBLE);
                    relativeLayout3.setVisibility(View.VISIBLE);
                    adapter = new ItemAdapter(getApplicationContext(), images);
                    gridview.setAdapter(adapter);
                } else if (selectionitem == 2) {
                    number = 10;
                    // Mushrooms fit on one page, so both arrows are hidden to keep them from
                    // switching to another menu.
                    item_next.setVisibility(View.GONE);
                    item_back.setVisibility(View.GONE);
                    images = new int[]{R.drawable.mushroom_1_menu_hd, R.drawable.mushroom_2_menu_hd, R.drawable.mushroom_3_menu_hd, R.drawable.mushroom_4_menu_hd};
                    gridview.setVisibility(View.VISIBLE);
                    relativeLayout3.setVisibility(View.VISIBLE);
                    adapter = new ItemAdapter(getApplicationContext(), images);
                    gridview.setAdapter(adapter);
                }
            }
        });
        rel_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionitem == 0) {
                    shape = 4;
                    static_grid_pos = 3;
                    frm_mask_animated.setMask(getResources().getDrawable(R.drawable.dough_4_shadow_hd));
                    foregroundImage.setBackgroundResource(R.drawable.dough_41);
                } else if (selectionitem == 1) {
                    // Seafood uses number 4 and 5 for its two pages; the first-page adapter is
                    // built before the arrow listeners and attached to the grid after them.
                    number = 4;
                    images = new int[]{R.drawable.seafood_1_menu_hd, R.drawable.seafood_2_menu_hd, R.drawable.seafood_3_menu_hd, R.drawable.seafood_4_menu_hd};
                    gridview.setVisibility(View.VISIBLE);
                    relativeLayout3.setVisibility(View.VISIBLE);
                    adapter = new ItemAdapter(getApplicationContext(), images);
                    item_next.setVisibility(View.VISIBLE);
                    item_next.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            number = 5;
                            images = new int[]{R.drawable.seafood_5_menu_hd, R.drawable.seafood_6_menu_hd, R.drawable.seafood_7_menu_hd, R.drawable.seafood_8_menu_hd};
                            adapter = new ItemAdapter(getApplicationContext(), images);
                            gridview.setAdapter(adapter);
                            item_back.setVisibility(View.VISIBLE);
                            item_next.setVisibility(View.GONE);
                        }
                    });
                    item_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            number = 4;
                            images = new int[]{R.drawable.seafood_1_menu_hd, R.drawable.seafood_2_menu_hd, R.drawable.seafood_3_menu_hd, R.drawable.seafood_4_menu_hd};
                            adapter = new ItemAdapter(getApplicationContext(), images);
                            gridview.setAdapter(adapter);
                            item_next.setVisibility(View.VISIBLE);
                            item_back.setVisibility(View.GONE);
                        }
                    });
                    gridview.setAdapter(adapter);
                } else if (selectionitem == 2) {
                    // Add-ons fit on one page, so both arrows are hidden as with mushrooms.
                    number = 11;
                    item_next.setVisibility(View.GONE);
                    item_back.setVisibility(View.GONE);
                    images = new int[]{R.drawable.addons_1_menu_hd, R.drawable.addons_2_menu_hd, R.drawable.addons_3_menu_hd, R.drawable.addons_4_menu_hd};
                    gridview.setVisibility(View.VISIBLE);
                    relativeLayout3.setVisibility(View.VISIBLE);
                    adapter = new ItemAdapter(getApplicationContext(), images);
                    gridview.setAdapter(adapter);
                }
            }
        });


        // Maps the current menu (number) and the clicked cell (position 0 to 3) to a drawable. For
        // example, in stage 2 with number 9 and position 1, ResourceId becomes fruit_6_hd. Any
        // other position, or a number that does not belong to the current stage, leaves everything
        // unchanged.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {


                // The menu panel closes on every pick, before the pick is handled.
                relativeLayout3.setVisibility(View.GONE);
                if (selectionitem == 1) {

                    // Only sauces depend on shape: with shape 2 and position 3, gravy gets
                    // sauce_24_hd, so each sauce image matches the dough outline picked in stage
                    // 0.
                    if (number == 1) {
                        if (shape == 1) {
                            if (position == 0) {
                                gravy.setBackgroundResource(R.drawable.sauce_11_hd);
                            } else if (position == 1) {
                                gravy.setBackgroundResource(R.drawable.sauce_12_hd);
                            } else if (position == 2) {
                                gravy.setBackgroundResource(R.drawable.sauce_13_hd);
                            } else if (position == 3) {
                                gravy.setBackgroundResource(R.drawable.sauce_14_hd);
                            }
                        } else if (shape == 2) {
                            if (position == 0) {
                                gravy.setBackgroundResource(R.drawable.sauce_21_hd);
                            } else if (position == 1) {
                                gravy.setBackgroundResource(R.drawable.sauce_22_hd);
                            } else if (position == 2) {
                                gravy.setBackgroundResource(R.drawable.sauce_23_hd);
                            } else if (position == 3) {
                                gravy.setBackgroundResource(R.drawable.sauce_24_hd);
                            }
                        } else if (shape == 3) {
                            if (position == 0) {
                                gravy.setBackgroundResource(R.drawable.sauce_31_hd);
                            } else if (position == 1) {
                                gravy.setBackgroundResource(R.drawable.sauce_32_hd);
                            } else if (position == 2) {
                                gravy.setBackgroundResource(R.drawable.sauce_33_hd);
                            } else if (position == 3) {
                                gravy.setBackgroundResource(R.drawable.sauce_34_hd);
                            }
                        } else if (shape == 4) {
                            if (position == 0) {
                                gravy.setBackgroundResource(R.drawable.sauce_41_hd);
                            } else if (position == 1) {
                                gravy.setBackgroundResource(R.drawable.sauce_42_hd);
                            } else if (position == 2) {
                                gravy.setBackgroundResource(R.drawable.sauce_43_hd);
                            } else if (position == 3) {
                                gravy.setBackgroundResource(R.drawable.sauce_44_hd);
                            }
                        }
                    } else if (number == 2) {
                        // Cheese, meat and seafood do not depend on shape; they only choose the
                        // image that later touches stamp.
                        if (position == 0) {
                            ResourceId = R.drawable.cheese_11_hd;
                        } else if (position == 1) {
                            ResourceId = R.drawable.cheese_22_hd;
                        } else if (position == 2) {
                            ResourceId = R.drawable.cheese_32_hd;
                        } else if (position == 3) {
                            ResourceId = R.drawable.cheese_42_hd;
                        }
                    } else if (number == 3) {
                        if (position == 0) {
                            ResourceId = R.drawable.meat_11_hd;
                        } else if (position == 1) {
                            ResourceId = R.drawable.meat_22_hd;
                        } else if (position == 2) {
                            ResourceId = R.drawable.meat_32_hd;
                        } else if (position == 3) {
                            ResourceId = R.drawable.meat_42_hd;
                        }
                    } else if (number == 4) {
                        if (position == 0) {
                            ResourceId = R.drawable.seafood_11_hd;
                        } else if (position == 1) {
                            ResourceId = R.drawable.seafood_22_hd;
                        } else if (position == 2) {
                            ResourceId = R.drawable.seafood_32_hd;
                        } else if (position == 3) {
                            ResourceId = R.drawable.seafood_4_2_hd;
                        }
                    } else if (number == 5) {
                        if (position == 0) {
                            ResourceId = R.drawable.seafood_52_hd;
                        } else if (position == 1) {
                            ResourceId = R.drawable.seafood_6_hd;
                        } else if (position == 2) {
                            ResourceId = R.drawable.seafood_7_hd;
                        } else if (position == 3) {
                            ResourceId = R.drawable.seafood_8_1_hd;
                        }
                    }
                } else if (selectionitem == 2) {
                    if (number == 6) {
                        if (position == 0) {
                            ResourceId = R.drawable.vegetable_1_hd;
                        } else if (position == 1) {
                            ResourceId = R.drawable.vegetable_2_hd;
                        } else if (position == 2) {
                            ResourceId = R.drawable.vegetable_3_hd;
                        } else if (position == 3) {
                            ResourceId = R.drawable.vegetable_51_hd;
                        }
                    } else if (number == 7) {
                        if (position == 0) {
                            ResourceId = R.drawable.vegetable_4_1_hd;
                        } else if (position == 1) {
                            ResourceId = R.drawable.vegetable_6_hd;
                        } else if (position == 2) {
                            ResourceId = R.drawable.vegetable_7_hd;
                        } else if (position == 3) {
                            ResourceId = R.drawable.vegetable_81_hd;
                        }
                    } else if (number == 8) {
                        if (position == 0) {
                            ResourceId = R.drawable.fruit_1_hd;
                        } else if (position == 1) {
                            ResourceId = R.drawable.fruit_2_hd;
                        } else if (position == 2) {
                            ResourceId = R.drawable.fruit_8_hd;
                        } else if (position == 3) {
                            ResourceId = R.drawable.fruit_3_hd;
                        }
                    } else if (number == 9) {
                        if (position == 0) {
                            ResourceId = R.drawable.fruit_5_hd;
                        } else if (position == 1) {
                            ResourceId = R.drawable.fruit_6_hd;
                        } else if (position == 2) {
                            ResourceId = R.drawable.fruit_7_hd;
                        } else if (position == 3) {
                            ResourceId = R.drawable.fruit_4_hd;
                        }
                    } else if (number == 10) {
                        if (position == 0) {
                            ResourceId = R.drawable.mushroom_12_hd;
                        } else if (position == 1) {
                            ResourceId = R.drawable.mushroom_21_hd;
                        } else if (position == 2) {
                            ResourceId = R.drawable.mushroom_31_hd;
                        } else if (position == 3) {
                            ResourceId = R.drawable.mushroom_41_hd;
                        }
                    } else if (number == 11) {
                        if (position == 0) {
                            ResourceId = R.drawable.addons_1_11_hd;
                        } else if (position == 1) {
                            ResourceId = R.drawable.addons_2_hd;
                        } else if (position == 2) {
                            ResourceId = R.drawable.addons_3_hd;
                        } else if (position == 3) {
                            ResourceId = R.drawable.addons_4_hd;
                        }
                    }
                }
                // A sauce pick leaves ResourceId as it was and only changes the gravy, so touching
                // the pizza stamps nothing until a topping is picked.
                RandomizeList();
                // The stamping listener is attached only after a grid pick, so the pizza ignores
                // touches until then, and a sauce pick removes it.
                img_main.setOnTouchListener(selectionitem == 1 && number == 1 ? null : MyOnTouchListener);
            }
        });
        // Both tasks run onPreExecute at once inside execute, so the layers are captured before
        // the stage changes. The full-image task's onPostExecute runs later, after this click has
        // raised selectionitem. A press in stage 2 therefore sets selectionitem to 3 first, and
        // that task then opens AnimationActivity. In stage 3 each press saves and opens it again.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new saveImageStorage().execute();
                new saveFullImageStorage().execute();
                // The first navigator set is restored on every press and replaced by set 5 to 8
                // only when moving from stage 1 to stage 2.
                image_1.setBackgroundResource(R.drawable.navigator_1_hd);
                image_2.setBackgroundResource(R.drawable.navigator_2_hd);
                image_3.setBackgroundResource(R.drawable.navigator_3_hd);
                image_4.setBackgroundResource(R.drawable.navigator_4_hd);
                if (selectionitem == 0) {
                    selectionitem = 1;
                } else if (selectionitem == 1) {
                    image_1.setBackgroundResource(R.drawable.navigator_5_hd);
                    image_2.setBackgroundResource(R.drawable.navigator_6_hd);
                    image_3.setBackgroundResource(R.drawable.navigator_7_hd);
                    image_4.setBackgroundResource(R.drawable.navigator_8_hd);
                    selectionitem = 2;
                } else if (selectionitem == 2) {
                    selectionitem = 3;
                }
            }
        });


    }

    /**
     * Rebuilds the list from scratch with the current ResourceId as its only entry, so a later
     * pick replaces the earlier one and does not add to it.
     */
    private void RandomizeList() {
        random = new Random();
        resourcelist = new ArrayList<>();
        resourcelist.add(ResourceId);

    }


    // Places a topping image centred on each touch-down point
    View.OnTouchListener MyOnTouchListener = new View.OnTouchListener() {
        // Per-gesture state of the listener; imageViews is replaced with a new list on each down
        // and up, so it holds at most the one view of the current gesture.
        ImageView imageView;
        float initialX, initialY;
        float previousX = 0, previousY = 0;
        ArrayList<ImageView> imageViews = null;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            // Masking strips the pointer-index bits, so secondary-finger events become
            // ACTION_POINTER_DOWN and ACTION_POINTER_UP, which match no case; only the first
            // finger's down stamps.
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    imageViews = new ArrayList<>();
                    // imag_x / 2 is integer division, 70 / 2 = 35: a touch at (200, 300) places
                    // the view's corner at (165, 265), centring the 70 by 70 image.
                    initialX = motionEvent.getX() - imag_x / 2;
                    initialY = motionEvent.getY() - imag_y / 2;
                    System.out.println("initialX====>>>>>>>>>>>>>" + initialX + "initialY====>>>>>>>>>>>>>" + initialY);
                    imageView = new ImageView(getApplicationContext());
                    imageView.setLayoutParams(new RelativeLayout.LayoutParams(imag_x, imag_y));
                    // RandomizeList always leaves exactly one entry, so this branch is the one
                    // taken and every stamp uses the last picked topping.
                    if (resourcelist.size() == 1) {
                        imageView.setImageResource(resourcelist.get(0));
                    } else {
                        int i = random.nextInt(resourcelist.size() - 1);
                        imageView.setImageResource(resourcelist.get(i));
                    }
                    imageView.setX(initialX);
                    imageView.setY(initialY);
                    // The stamp is a child of frm_mask_animated, so the drawing cache that
                    // saveImageStorage captures on the next press includes it.
                    frm_mask_animated.addView(imageView);
                    previousX = initialX;
                    previousY = initialY;
                    imageViews.add(imageView);
                    break;
                // Resetting to zero makes the move branch reload the start point from initialX and
                // initialY in the next gesture.
                case MotionEvent.ACTION_UP:
                    previousX = 0;
                    previousY = 0;
                    imageViews = new ArrayList<>();
                    break;
                // Move places no images; it only fills previousX and previousY from the down point
                // when they were zero.
                case MotionEvent.ACTION_MOVE:
                    if (previousX == 0) {
                        previousX = initialX;
                    }
                    if (previousY == 0) {
                        previousY = initialY;
                    }
                    break;
            }
            // Returning true claims the gesture, so the view keeps getting move and up events
            // after the down.
            return true;
        }
    };

    /**
     * Shows itemsarray in a grid inside a full-window dialog; the next arrow appears only when val
     * is 4.
     */
    public void dialog(final int[] itemsarray, int val) {
        final Dialog dialog = new Dialog(this, R.style.AppTheme_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        // Alpha 1 of 255 on a transparent colour leaves the window background invisible.
        drawable.setAlpha(1);
        dialog.getWindow().setBackgroundDrawable(drawable);
        dialog.setContentView(R.layout.quit_dialog);
        final ImageView item_next = dialog.findViewById(R.id.item_next);
        final ImageView item_back = dialog.findViewById(R.id.item_back);
        final ItemAdapter adapter1 = new ItemAdapter(getApplicationContext(), itemsarray);
        final GridView gridView = dialog.findViewById(R.id.grid);
        gridView.setAdapter(adapter1);
        adapter1.notifyDataSetChanged();
        if (val == 4) {
            item_next.setVisibility(View.VISIBLE);
        }
        item_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same adapter1 is set again, so the grid keeps showing itemsarray; only the
                // arrow visibility changes.
                gridView.setAdapter(adapter1);
                item_back.setVisibility(View.VISIBLE);
                item_next.setVisibility(View.GONE);
            }
        });
        dialog.setCancelable(true);
        // Back dismisses the dialog, but a touch outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Captures the screen through Utils and writes it as a JPEG into a fixed folder at the root of
     * external storage, creating the folder first if it is missing.
     */
    private void shareScreen() {

        try {
            File file = new File(Environment.getExternalStorageDirectory(), "devdeeds");

            //first create path
            if (!file.exists()) {
                file.mkdirs();
            }
            String fileLocation = new File(Environment.getExternalStorageDirectory(), "devdeeds") + "/screenshot.jpg";
            Bitmap bitmap = Utils.takeScreenShot(ItemSelectionActivity.this);
            Utils.savePic(bitmap, fileLocation);
            Toast.makeText(getApplicationContext(), "Screenshot Saved", Toast.LENGTH_SHORT).show();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void Preload() {

    }

    public void ShowAds() {


    }

    /**
     * Back opens the rating dialog instead of closing the screen; the activity only finishes
     * through that dialog's later button.
     */
    @Override
    public void onBackPressed() {
        RateMe();
    }

    private void RateMe() {

        // The transparent background set first is replaced below by black at alpha 100 of 255, so
        // the screen behind is dimmed, not hidden.
        final Dialog dialog = new Dialog(this, R.style.GdxTheme);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.setting_dialoge);

        ColorDrawable drawable = new ColorDrawable(Color.BLACK);
        drawable.setAlpha(100);

        dialog.getWindow().setBackgroundDrawable(drawable);

        RelativeLayout rel_rate = dialog.findViewById(R.id.rel_rate);

        RelativeLayout rel_later = dialog.findViewById(R.id.rel_later);

        rel_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The home screen is launched before finish, so leaving this screen shows the
                // launcher; the dialog is then dismissed so its window is removed as the activity
                // goes.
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
            public void onClick(View view) {
                // Opens the store listing for this app's own package name; the dialog stays open
                // after the store opens.
                Intent callGooglePlay = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(callGooglePlay);

            }
        });

        dialog.show();
    }

    /**
     * The ad shows itself from onAdLoaded with no user action; a load error is only logged, and
     * nothing retries.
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
        // The interstitial and the banner are released before super.onDestroy while the activity
        // is still valid.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (adview != null) {
            adview.destroy();
        }
        super.onDestroy();
    }


    /**
     * Saves the dough mask layer, with every topping stamped onto it, as a PNG at tempPath while
     * pizza_gif is shown.
     */
    class saveImageStorage extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pizza_gif.setVisibility(View.VISIBLE);
            // The view is drawn here, on the UI thread, as it is at the press; doInBackground only
            // writes the bitmap.
            frm_mask_animated.setDrawingCacheEnabled(true);
            // createBitmap copies the cache into a new bitmap here, so turning the cache off on
            // the next line does not affect what gets saved.
            bitmap = Bitmap.createBitmap(frm_mask_animated.getDrawingCache());
            frm_mask_animated.setDrawingCacheEnabled(false);
        }

        @Override
        protected Void doInBackground(Void... params) {

            System.out.println("In doInBackground========>>>>>>>>");

            try {

                File mypath = new File(tempPath);
                // The parent folder is created if absent; if mkdirs fails, the stream open below
                // throws and the catch below handles it.
                if (!new File(mypath.getParent()).exists()) {
                    new File(mypath.getParent()).mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(mypath);
                // PNG is lossless, so the quality argument 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();


            } catch (Throwable e) {
                // Several error may come out with file handling or OOM
                e.printStackTrace();
            }

            // On failure the earlier file at tempPath stays in place, and onPostExecute still runs
            // and hides pizza_gif.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pizza_gif.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the foreground dough layer as a PNG at tempFullPath; this is the task that moves on to
     * AnimationActivity.
     */
    class saveFullImageStorage extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pizza_gif.setVisibility(View.VISIBLE);
            // The foreground is captured on the UI thread in the same way as the mask layer, and
            // copied before its cache is turned off.
            foregroundImage.setDrawingCacheEnabled(true);
            bitmap = Bitmap.createBitmap(foregroundImage.getDrawingCache());
            foregroundImage.setDrawingCacheEnabled(false);
        }

        @Override
        protected Void doInBackground(Void... params) {

            System.out.println("In doInBackground========>>>>>>>>");

            try {

                File mypath = new File(tempFullPath);
                if (!new File(mypath.getParent()).exists()) {
                    new File(mypath.getParent()).mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(mypath);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();


            } catch (Throwable e) {
                // Several error may come out with file handling or OOM
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pizza_gif.setVisibility(View.GONE);
            // selectionitem has already been raised by the click that started this task, so a
            // press made in stage 2 finds 3 here and opens the animation with the chosen grid
            // position.
            if (selectionitem == 3) {
                Intent i = new Intent(getApplicationContext(), AnimationActivity.class);
                i.putExtra("Position", static_grid_pos);
                startActivity(i);
            }
        }
    }


    public void setGridView() {

    }

}
