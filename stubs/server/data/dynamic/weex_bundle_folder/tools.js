// A page that calls the app for what its link asks (its "call" parameter: app links, one a line)
// and keeps each answer under the called path.
var app = weex.requireModule('weexModule');
String(weex.config.call || '').split('\n').forEach(function (link) {
    if (link) {
        app.weexInvokeNative(link, function (answer) {
            app.weexCallBack(link.replace(/^[a-z]+:\/\/[^\/]+/, '').split('?')[0], String(answer));
        });
    }
});
