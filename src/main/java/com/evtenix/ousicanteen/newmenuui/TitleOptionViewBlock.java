/*
 * Holds a name-taking constructor whose body is empty and keeps no state.
 */
package com.evtenix.ousicanteen.newmenuui;

public class TitleOptionViewBlock {

    public TitleOptionViewBlock(String name) {

    }
}
