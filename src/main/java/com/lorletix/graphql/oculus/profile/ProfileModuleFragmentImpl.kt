/*
 * Gives each interface in ProfileModuleFragment a concrete class that passes its JSONObject to
 * BaseGraphQlModel and declares nothing else. Two branches, IfViewerCanEditFavoritesList and
 * IfViewerCanViewFavoritesList, mirror the interface trees path for path, so each class implements
 * the interface with the same nested name. The view branch is one level deeper because of its Item
 * class. The classes are nested, not inner, so each one is built directly from a JSONObject and
 * holds no link to an enclosing instance.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as BaseGraphQlModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

/**
 * This is the root wrapper. Its constructor and the constructors of both branches each take a
 * separate JSONObject, and nothing here derives a branch object from the root one.
 */
@GeneratedGraphQL
@ThreadSafe
public class ProfileModuleFragmentImpl @DoNotStrip public constructor(`object`: JSONObject) : BaseGraphQlModel(`object`),
    ProfileModuleFragment {
  /**
   * In the edit branch, each class below must keep implementing the IfViewerCanEditFavoritesList
   * interface at the same path, or its declared supertype no longer resolves.
   */
  @GeneratedGraphQL
  @ThreadSafe
  public class IfViewerCanEditFavoritesList @DoNotStrip public constructor(`object`: JSONObject) :
      BaseGraphQlModel(`object`), ProfileModuleFragment.IfViewerCanEditFavoritesList {
    /**
     * This class shares its simple name with the view branch's InlineUser but is a different type,
     * so an instance from one branch cannot be passed where the other branch's type is expected.
     */
    @GeneratedGraphQL
    @ThreadSafe
    public class InlineUser @DoNotStrip public constructor(`object`: JSONObject) :
        BaseGraphQlModel(`object`), ProfileModuleFragment.IfViewerCanEditFavoritesList.InlineUser {
      @GeneratedGraphQL
      @ThreadSafe
      public class ProfileInfo @DoNotStrip public constructor(`object`: JSONObject) :
          BaseGraphQlModel(`object`), ProfileModuleFragment.IfViewerCanEditFavoritesList.InlineUser.ProfileInfo {
        /**
         * Modules, ProfileInfo and InlineUser declare no fields here, so any data access they
         * offer comes only from BaseGraphQlModel.
         */
        @GeneratedGraphQL
        @ThreadSafe
        public class Modules @DoNotStrip public constructor(`object`: JSONObject) :
            BaseGraphQlModel(`object`),
            ProfileModuleFragment.IfViewerCanEditFavoritesList.InlineUser.ProfileInfo.Modules {
          @GeneratedGraphQL
          @ThreadSafe
          public class InlineXOCProfileFavoriteListModule @DoNotStrip public constructor(`object`: JSONObject) :
              BaseGraphQlModel(`object`),
              ProfileModuleFragment.IfViewerCanEditFavoritesList.InlineUser.ProfileInfo.Modules.InlineXOCProfileFavoriteListModule
          {
            // OptionsList is the edit branch's list type. The view branch uses ItemsList at this
            // level, and the two share no type.
            @GeneratedGraphQL
            @ThreadSafe
            public class OptionsList @DoNotStrip public constructor(`object`: JSONObject) :
                BaseGraphQlModel(`object`),
                ProfileModuleFragment.IfViewerCanEditFavoritesList.InlineUser.ProfileInfo.Modules.InlineXOCProfileFavoriteListModule.OptionsList
            {
              // Edges takes one JSONObject, like every other class here. The class itself holds no
              // list or count of edges.
              @GeneratedGraphQL
              @ThreadSafe
              public class Edges @DoNotStrip public constructor(`object`: JSONObject) :
                  BaseGraphQlModel(`object`),
                  ProfileModuleFragment.IfViewerCanEditFavoritesList.InlineUser.ProfileInfo.Modules.InlineXOCProfileFavoriteListModule.OptionsList.Edges
              {
                // Each class in this branch has exactly one nested class, so the branch is a
                // single chain. The chain runs from IfViewerCanEditFavoritesList down to
                // IconImage, nine levels below it.
                @GeneratedGraphQL
                @ThreadSafe
                public class Node @DoNotStrip public constructor(`object`: JSONObject) :
                    BaseGraphQlModel(`object`),
                    ProfileModuleFragment.IfViewerCanEditFavoritesList.InlineUser.ProfileInfo.Modules.InlineXOCProfileFavoriteListModule.OptionsList.Edges.Node
                {
                  // In this branch InlineApplication hangs directly off Node. That is one level
                  // higher than in the view branch, where Item sits between them.
                  @GeneratedGraphQL
                  @ThreadSafe
                  public class InlineApplication @DoNotStrip public constructor(`object`: JSONObject) :
                      BaseGraphQlModel(`object`),
                      ProfileModuleFragment.IfViewerCanEditFavoritesList.InlineUser.ProfileInfo.Modules.InlineXOCProfileFavoriteListModule.OptionsList.Edges.Node.InlineApplication
                  {
                    // IconImage ends the edit branch and has no children.
                    @GeneratedGraphQL
                    @ThreadSafe
                    public class IconImage @DoNotStrip public constructor(`object`: JSONObject) :
                        BaseGraphQlModel(`object`),
                        ProfileModuleFragment.IfViewerCanEditFavoritesList.InlineUser.ProfileInfo.Modules.InlineXOCProfileFavoriteListModule.OptionsList.Edges.Node.InlineApplication.IconImage
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * The view branch follows the same chain as the edit branch down to the module. From there it
   * uses ItemsList instead of OptionsList and adds an Item level before InlineApplication.
   */
  @GeneratedGraphQL
  @ThreadSafe
  public class IfViewerCanViewFavoritesList @DoNotStrip public constructor(`object`: JSONObject) :
      BaseGraphQlModel(`object`), ProfileModuleFragment.IfViewerCanViewFavoritesList {
    @GeneratedGraphQL
    @ThreadSafe
    public class InlineUser @DoNotStrip public constructor(`object`: JSONObject) :
        BaseGraphQlModel(`object`), ProfileModuleFragment.IfViewerCanViewFavoritesList.InlineUser {
      @GeneratedGraphQL
      @ThreadSafe
      public class ProfileInfo @DoNotStrip public constructor(`object`: JSONObject) :
          BaseGraphQlModel(`object`), ProfileModuleFragment.IfViewerCanViewFavoritesList.InlineUser.ProfileInfo
      {
        @GeneratedGraphQL
        @ThreadSafe
        public class Modules @DoNotStrip public constructor(`object`: JSONObject) :
            BaseGraphQlModel(`object`),
            ProfileModuleFragment.IfViewerCanViewFavoritesList.InlineUser.ProfileInfo.Modules {
          @GeneratedGraphQL
          @ThreadSafe
          public class InlineXOCProfileFavoriteListModule @DoNotStrip public constructor(`object`: JSONObject) :
              BaseGraphQlModel(`object`),
              ProfileModuleFragment.IfViewerCanViewFavoritesList.InlineUser.ProfileInfo.Modules.InlineXOCProfileFavoriteListModule
          {
            // ItemsList and the edit branch's OptionsList implement unrelated interfaces, so
            // neither can stand in for the other.
            @GeneratedGraphQL
            @ThreadSafe
            public class ItemsList @DoNotStrip public constructor(`object`: JSONObject) :
                BaseGraphQlModel(`object`),
                ProfileModuleFragment.IfViewerCanViewFavoritesList.InlineUser.ProfileInfo.Modules.InlineXOCProfileFavoriteListModule.ItemsList
            {
              @GeneratedGraphQL
              @ThreadSafe
              public class Edges @DoNotStrip public constructor(`object`: JSONObject) :
                  BaseGraphQlModel(`object`),
                  ProfileModuleFragment.IfViewerCanViewFavoritesList.InlineUser.ProfileInfo.Modules.InlineXOCProfileFavoriteListModule.ItemsList.Edges
              {
                // Unlike the edit branch's Node, this Node's nested type is Item rather than
                // InlineApplication.
                @GeneratedGraphQL
                @ThreadSafe
                public class Node @DoNotStrip public constructor(`object`: JSONObject) :
                    BaseGraphQlModel(`object`),
                    ProfileModuleFragment.IfViewerCanViewFavoritesList.InlineUser.ProfileInfo.Modules.InlineXOCProfileFavoriteListModule.ItemsList.Edges.Node
                {
                  // Item is the extra step only the view branch has. Code that walks both branches
                  // by depth must allow for it.
                  @GeneratedGraphQL
                  @ThreadSafe
                  public class Item @DoNotStrip public constructor(`object`: JSONObject) :
                      BaseGraphQlModel(`object`),
                      ProfileModuleFragment.IfViewerCanViewFavoritesList.InlineUser.ProfileInfo.Modules.InlineXOCProfileFavoriteListModule.ItemsList.Edges.Node.Item
                  {
                    @GeneratedGraphQL
                    @ThreadSafe
                    public class InlineApplication @DoNotStrip public constructor(`object`: JSONObject) :
                        BaseGraphQlModel(`object`),
                        ProfileModuleFragment.IfViewerCanViewFavoritesList.InlineUser.ProfileInfo.Modules.InlineXOCProfileFavoriteListModule.ItemsList.Edges.Node.Item.InlineApplication
                    {
                      // IconImage is the view branch's leaf, ten classes below
                      // IfViewerCanViewFavoritesList against nine in the edit branch. Its
                      // implemented interface path must match that full chain exactly.
                      @GeneratedGraphQL
                      @ThreadSafe
                      public class IconImage @DoNotStrip public constructor(`object`: JSONObject) :
                          BaseGraphQlModel(`object`),
                          ProfileModuleFragment.IfViewerCanViewFavoritesList.InlineUser.ProfileInfo.Modules.InlineXOCProfileFavoriteListModule.ItemsList.Edges.Node.Item.InlineApplication.IconImage
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }
}
