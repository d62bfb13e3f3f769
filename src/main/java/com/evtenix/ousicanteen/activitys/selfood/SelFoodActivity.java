package com.evtenix.ousicanteen.activitys.selfood;

/**
 * The self-select meal plan under its older name: the same screen, views and binding as
 * NewSelFoodActivity, so it is that screen.
 */
public class SelFoodActivity extends NewSelFoodActivity {
}
