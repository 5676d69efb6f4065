/*
 * Empty AppCompatActivity subclass with no members of its own.
 */
package com.evdetra.bike.activity;

import android.support.v7.app.AppCompatActivity;

public class MainActivity2 extends AppCompatActivity {
}
