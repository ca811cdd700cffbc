/*
 * Drawer toggle tied to the activity's drawer layout and toolbar; it passes every slide event on
 * to ActionBarDrawerToggle with offset 0, so the toolbar indicator does not follow the drawer
 * while it slides.
 */
package ua.in.omega.flatlight;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {
   final MainActivity activity;

   DrawerToggle(MainActivity act, Activity instance, DrawerLayout layout, Toolbar toolbar, int open, int close) {
      super(instance, layout, toolbar, open, close);
      this.activity = act;
   }

   @Override
   public void onDrawerSlide(View drawerView, float slideOffset) {
      super.onDrawerSlide(drawerView, 0.0F);
   }
}
