/*
 * Share request body whose field names already match the snake_case keys for user ids and team
 * ids.
 */
package com.galvatro.model;

import java.util.ArrayList;

public class ShareToGroupBodyParameter {
    public ArrayList<Integer> user_ids;
    public ArrayList<Integer> team_ids;
}
