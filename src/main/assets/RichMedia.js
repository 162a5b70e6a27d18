/*
 * The HTML note editor's page script. TagPraser.standHtmlPrase loads it and calls init() when the
 * page has loaded; WebViewActivity and SaveEditTextClickListener call saveFinish(), saveResult()
 * and reLoadHtml(). The page reaches the app through the javaToJs bridge (WebViewActivity.JavaToJs).
 */
var editing = null;

/* Wraps each run of the body's loose text and inline nodes in a nudenode, so every text block can be tapped. */
function init() {
    var body = document.body, run = null, next;
    for (var node = body.firstChild; node != null; node = next) {
        next = node.nextSibling;
        if (isBlock(node)) {
            run = null;
        } else {
            if (run == null) {
                run = document.createElement("nudenode");
                body.insertBefore(run, node);
            }
            run.appendChild(node);
        }
    }
    body.onclick = tap;
}

function isBlock(node) {
    return /^(P|DIV|HR|NUDENODE)$/.test(node.nodeName)
            || (node.nodeName == "IMG" && node.getAttribute("mediasrc") != null);
}

/* A tapped picture or media file opens; a tapped text block goes to the edit panel. */
function tap(event) {
    var node = event.target;
    if (node == document.body) {
        return;
    }
    while (node.parentNode != document.body) {
        node = node.parentNode;
    }
    if (node.nodeName == "IMG") {
        var type = node.getAttribute("type");
        if (type == null || type.indexOf("image") == 0) {
            javaToJs.loadPicture(node.getAttribute("mediasrc"));
        } else {
            javaToJs.loadMedia(node.getAttribute("mediasrc"), type);
        }
    } else if (node.nodeName != "HR") {
        editing = node;
        javaToJs.getHtmlElement(node.innerHTML);
    }
}

/* The edit panel's text replaces the block that was tapped. */
function saveResult(html) {
    if (editing != null) {
        editing.innerHTML = html;
    }
    editing = null;
}

function reLoadHtml() {
    javaToJs.reLoadWebView(document.documentElement.outerHTML);
}

function saveFinish() {
    javaToJs.saveAndFinish(document.documentElement.outerHTML);
}
