package com.ralbetec.babybus.base.callback;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.nodes.Node;

/**
 * Removes the action's node from its parent, with cleanup, when the action ends.
 */
public class RemoveSelfCallBack implements Action.Callback
{
    public void onStart(int pointer)
    {

    }

    public void onStop(int pointer)
    {
        Node node = Action.from(pointer).getTarget();
        if (node.getParent() != null)
        {
            node.getParent().removeChild(node, true);
        }
    }

    public void onUpdate(int pointer, float elapsed)
    {
    }

}
