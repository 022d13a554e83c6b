package com.galvatro.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A raw list of selections; by default Gson reads any JSON numbers in it as Double.
 */
public class PollOptionResponse
{
    public List selections=new ArrayList();
}
