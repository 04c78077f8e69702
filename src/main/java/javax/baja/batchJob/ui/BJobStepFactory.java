package javax.baja.batchJob.ui;

import javax.baja.agent.BIAgent;
import javax.baja.batchJob.BBatchJob;
import javax.baja.batchJob.BJobStep;
import javax.baja.naming.BOrd;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/**
 * Base class for stage factories. A J2J registers an implementation of BJobStepFactory to make BBatchJob stages available
 * in the batch job ui.
 *
 *
 */
public abstract class BJobStepFactory
    extends BSingleton
    implements BIAgent
{

///////////////////////////////////////////////
// BIAgent
///////////////////////////////////////////////

  public Type getType() {
    // Lexicon and icon lookups below all go through getType(), so a subclass that leaves this
    // returning the base TYPE resolves them against BJobStepFactory rather than its own type.
    return TYPE;
  }

  /**
   * Return the stage types that this factory will generate.
   *
   * @return A non-null, non-empty array of stage types.
   */
  public abstract Type[] getStageTypes();

  ///////////////////////////////////////////////
// Methods
///////////////////////////////////////////////

  /**
   * Return a description of the stage.
   *
   * @param cx A context.
   * @return A non-null, non-empty String for describing this agent.
   */
  public String getDescription(Context cx) {
    // The key is the type name plus ".description", e.g. "BMyFactory.description"; the same scheme
    // as lexKey("description").
    String description = getType().getTypeInfo().getLexicon(cx).get(getType().getTypeName()
        + ".description");
    // A missing lexicon entry falls back to the friendly form of the type name, so the result is
    // never null.
    if (description == null) {
      description = TextUtil.toFriendly(getType().getTypeName());
    }
    return description;
  }

  /**
   * Return an icon representing the step.
   *
   * @return A BIcon instance, or null if one does not exist.
   */
  public BIcon getIcon() {
    // Looked up with a null context.
    return getType().getTypeInfo().getIcon(null);
  }

  /**
   * Returns true if the job stage can be created.
   *
   * @param currentBatchJob The currentBatchJob context or null, if the job isn't being edited.
   * @param jobTarget       null target if BBatchJobService, otherwise get parent job when at same BOrd as job's target
   * @param stageType       The type of the stage. One of the types returned by `getStageTypes`
   * @param factoryArg      an argument passed to this method from the BWidget that was created with this BJobStepFactory agent
   * @return True if the stage can be created.
   */
  public boolean isValidFor(BBatchJob currentBatchJob, BObject jobTarget, Type stageType,
                            BObject factoryArg)
      throws Exception {
    boolean matchedStageType = false;
    // Subtypes match too: a stage type passes if it is any listed type or derives from one. An
    // empty array means no stage type is ever valid.
    for (Type t : getStageTypes()) {
      // A null stageType throws here, outside the try below, so it reaches the caller.
      if (stageType.is(t)) {
        matchedStageType = true;
        break;
      }
    }
    if (!matchedStageType) {
      return false;
    }
    try {
      // Only valid where the batch job service resolves from jobTarget; any resolution failure
      // means false rather than an exception.
      return BATCH_SERVICE_ORD.resolve(jobTarget) != null;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Make the step.
   *
   * @param owner           A BWidget for those creating a Modal Dialog, etc.
   * @param currentBatchJob The currentBatchJob context or null, if the job isn't being edited.
   * @param jobTarget       null target if BBatchJobService, otherwise get parent job when at same BOrd as job's target
   * @param cx              A Context.
   * @return The constructed step.
   */
  public BJobStep makeStep(BWidget owner, BBatchJob currentBatchJob, BObject jobTarget, Context cx)
      throws Exception {
    // This factory itself is passed as the factoryArg.
    return makeStep(owner, currentBatchJob, jobTarget, this, cx);
  }

  ///////////////////////////////////////////////
// Abstract Methods
///////////////////////////////////////////////

  /**
   * Make the step.
   *
   * @param owner           A BWidget for those creating a Modal Dialog, etc.
   * @param currentBatchJob The currentBatchJob context or null, if the job isn't being edited.
   * @param jobTarget       null target if BBatchJobService, otherwise get parent job when at same BOrd as job's target
   * @param factoryArg      an argument passed to this method from the BWidget that was created with this BJobStepFactory agent
   * @param cx              A Context.
   * @return The constructed step.
   */
  public abstract BJobStep makeStep(BWidget owner, BBatchJob currentBatchJob,
                                    BObject jobTarget, BObject factoryArg, Context cx)
      throws Exception;

  ///////////////////////////////////////////////
// Utility
///////////////////////////////////////////////

  /**
   * Given a key suffix, infer the fully-qualified lexicon key.
   *
   * @param keySuffix A non-null, non-empty key suffix, such as "editor.action.bang"
   * @return A String for the fully-qualified AgentType lexicon key, such as BMyAgentType.editor.action.bang
   */
  protected String lexKey(String keySuffix) {
    return getType().getTypeName() + "." + keySuffix;
  }

  ///////////////////////////////////////////////
// Fields
///////////////////////////////////////////////

  /**
   * Ord of the batch job service.
   */
  public static final BOrd BATCH_SERVICE_ORD = BOrd.make("service:batchJob:BatchJobService");

  /**
   * The TYPE of this class.
   */
  public static final Type TYPE = Sys.loadType(BJobStepFactory.class);
}
